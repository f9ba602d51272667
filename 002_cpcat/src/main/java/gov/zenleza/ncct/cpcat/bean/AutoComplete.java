package gov.zenleza.ncct.cpcat.bean;

import gov.zenleza.ncct.cpcat.utils.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

@ManagedBean(name = "autoCompleteBean", eager=true)

//load the CASRNs and chemical names at deployment time and serve requests
//until the application context is destroyed by the Container (ie application undeployed)
@ApplicationScoped
public class AutoComplete {

	private String[] chemicalNamesArray;
	/**
	 * The lookup arrays must stay sorted with String.CASE_INSENSITIVE_ORDER, because binarySearch
	 * and the prefix scan in completeGeneric assume that order.
	 */
	private String[] casrnsArray;
	private String[] cassettesArray;

	private final String RELATIVE_PATH_TO_UNSORTED_CASRNS = "WEB-INF/classes/gov/zenleza/ncct/cpcat/resources/casrns.txt"; //file containing all CASRNs
	private final String RELATIVE_PATH_TO_SORTED_CASRNS = "WEB-INF/classes/gov/zenleza/ncct/cpcat/resources/casrnsSorted.txt"; //file containing all CASRNs

	private final String RELATIVE_PATH_TO_UNSORTED_CHEMICAL_NAMES = "WEB-INF/classes/gov/zenleza/ncct/cpcat/resources/chemicalNames.txt";
	private final String RELATIVE_PATH_TO_SORTED_CHEMICAL_NAMES = "WEB-INF/classes/gov/zenleza/ncct/cpcat/resources/chemicalNamesSorted.txt";

	private final String RELATIVE_PATH_TO_UNSORTED_CASSETTE = "WEB-INF/classes/gov/zenleza/ncct/cpcat/resources/cassette.txt";
	private final String RELATIVE_PATH_TO_SORTED_CASSETTE = "WEB-INF/classes/gov/zenleza/ncct/cpcat/resources/cassetteSorted.txt";

	private final int MAX_NUM_SUGGESTIONS = 20;
	/**
	 * These flags are always false here, so the constructor only loads the prebuilt sorted files;
	 * setting one makes it rebuild that sorted file instead and leaves all three arrays null.
	 */
	private boolean generatingChemicalNamesSorted = false;
	private boolean generatingCassetteSorted = false;
	private boolean generatingCasrnsSorted = false;
	private boolean autoCompleteOn=true;

	/**
	 * Runs eagerly at deployment and needs a current FacesContext, since read and writeArray
	 * resolve real paths through it.
	 */
	public AutoComplete() {
		if (!generatingChemicalNamesSorted && !generatingCasrnsSorted && !generatingCassetteSorted) {
			chemicalNamesArray = read(RELATIVE_PATH_TO_SORTED_CHEMICAL_NAMES);
			casrnsArray= read(RELATIVE_PATH_TO_SORTED_CASRNS);
			cassettesArray=read(RELATIVE_PATH_TO_SORTED_CASSETTE);
		} else {
			// regenerate the sorted files from the unsorted ones
			if (generatingChemicalNamesSorted) {
				String[] chemicalsArray = read(RELATIVE_PATH_TO_UNSORTED_CHEMICAL_NAMES);
				// Sorting must use the same case-insensitive order that binarySearch compares
				// with, or suggestions are skipped.
				Arrays.sort(chemicalsArray, String.CASE_INSENSITIVE_ORDER);
				writeArray(chemicalsArray, RELATIVE_PATH_TO_SORTED_CHEMICAL_NAMES);
			}

			if (generatingCassetteSorted) {
				String[] cassettesArray = read(RELATIVE_PATH_TO_UNSORTED_CASSETTE);
				Arrays.sort(cassettesArray, String.CASE_INSENSITIVE_ORDER);
				writeArray(cassettesArray, RELATIVE_PATH_TO_SORTED_CASSETTE);
			}
			if (generatingCasrnsSorted) {
				String[] casrnArray = read(RELATIVE_PATH_TO_UNSORTED_CASRNS);
				Arrays.sort(casrnArray, String.CASE_INSENSITIVE_ORDER);
				writeArray(casrnArray, RELATIVE_PATH_TO_SORTED_CASRNS);
			}
		}
	}

	/**
	 * Chooses the list from homeBean.searchBy: 1 names, 2 CASRNs, 3 cassettes; matchBy 2 turns off
	 * suggestions for names and cassettes but not for CASRNs.
	 */
	public List<String> complete(String query) {
		Home homeBean = (Home) Utils.findBean("homeBean");

		//If searching by chemical name:

		if (homeBean.getSearchBy() == 1) {
			if (homeBean.getMatchBy() == 2) {
				return (new ArrayList<String>()); // return an empty list
			} else {
				return completeGeneric(query, chemicalNamesArray);
			}
		}

		// If you are checking by CASRN:
		else if (homeBean.getSearchBy() == 2) {
			return completeGeneric(query, casrnsArray);
		}

		//If you are searching by cassette:

		else if (homeBean.getSearchBy() == 3) {
			if (homeBean.getMatchBy() == 2) {
				return (new ArrayList<String>()); // return an empty list
			} else {
				return completeGeneric(query, cassettesArray);
			}
		} else {
			System.out.println("ERROR: homeBean.getSearchBy()=" + homeBean.getSearchBy());
			return (new ArrayList<String>()); // return an empty list
		}
	}

	/**
	 * Returns up to MAX_NUM_SUGGESTIONS elements whose first query.length() characters equal the
	 * query ignoring case, in file order. An empty query matches every element, so the first 20
	 * are returned.
	 */
	private List<String> completeGeneric(String query, String[] stringArray) {

		List<String> results = new ArrayList<String>();

		try {
			// Any match may be found, not the first, so the loop below walks back to the start of
			// the run of matches.
			int index = binarySearch(stringArray, query);
			int searchStrLength = query.length();

			// Move the index back before the first match:
			while (index >= 0 && (query.compareToIgnoreCase(stringArray[index].substring(0, Math.min(searchStrLength, stringArray[index].length()))) == 0)) {
				index--;
			}

			// For there being at least one match:
			int count = 0;
			// A miss gives index <= -1, and only -1 (insertion point 0) passes this test; the loop
			// then checks element 0, which cannot match, and breaks. After the walk-back above,
			// index is at least -1, so a real match always gets here.
			if (index >= -1) {
				for (index++; index < stringArray.length; index++) {
					if (query.compareToIgnoreCase(stringArray[index].substring(0, Math.min(searchStrLength, stringArray[index].length()))) == 0) {
						// Once the cap is reached, matches are passed over without being added,
						// and the loop keeps going until the first element that does not match.
						if (count < MAX_NUM_SUGGESTIONS) {
							count++;

							results.add(stringArray[index]);

						}
					} else {
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return results;
	}

	/**
	 * return Array of Strings containing lines of the file
	 * at relativePath inside the web application
	 */
	public String[] read(String relativePath) {
		String pathStr = null;
		List<String> elementsList = new ArrayList<String>();
		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			ExternalContext externalContext = facesContext.getExternalContext();
			pathStr = externalContext.getRealPath(relativePath);
			System.out.println("pathStr=" + pathStr);
			File file = new File(pathStr);

			// Read in the file line by line
			BufferedReader input = new BufferedReader(new FileReader(file));
			try {
				String line = null; // not declared within while loop
				while ((line = input.readLine()) != null) {
					elementsList.add(line);
				}
			} finally {
				input.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// Copy the list into the array
		String[] elementsArray = new String[elementsList.size()];
		elementsList.toArray(elementsArray);

		return elementsArray;
	}

	/**
	 * Given a Array of Strings, this routine writes them out one per line to
	 * relativePath inside the web application.
	 */

	private void writeArray(String[] array2write, String relativePath) {
		String pathStr = null;
		int count = 0;
		try {
			FacesContext facesContext = FacesContext.getCurrentInstance();
			ExternalContext externalContext = facesContext.getExternalContext();
			pathStr = externalContext.getRealPath(relativePath);
			File file = new File(pathStr);

			BufferedWriter out = new BufferedWriter(new FileWriter(file));
			for (String s : array2write) {
				out.write(s + "\n");
				count++;
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(count + " elements written to " + pathStr);
		System.out.println("you probably want to copy this file into src/gov/zenleza/ncct/cpcat/resources/");
	}

	/**
	 * Case-insensitive binary search comparing the key against the
	 * key-length prefix of each element (all of a shorter one); returns -(insertion point + 1)
	 * when no element matches.
	 */

	private int binarySearch(String[] matchArray, String key) {

		int first = 0;
		int last = matchArray.length;
		int keyLength = key.length();
		int mid;

		while (first < last) {
			// first and last are array indexes, so their sum cannot overflow int.
			mid = (first + last) / 2;

			if (key.compareToIgnoreCase(matchArray[mid].substring(0, Math.min(keyLength, matchArray[mid].length()))) < 0) {
				last = mid;
			} else if (key.compareToIgnoreCase(matchArray[mid].substring(0, Math.min(keyLength, matchArray[mid].length()))) > 0) {
				first = mid + 1;
			} else {
				return mid;
			}
		}
		return -(first + 1); // not found
	}

	/**
	 * Matches the cases where complete returns suggestions: names or cassettes with matchBy 1, and
	 * CASRNs for any matchBy.
	 */
	public boolean isAutoCompleteOn(){
		
		Home homeBean=(Home) Utils.findBean("homeBean");;
		int matchBy=homeBean.getMatchBy();
		int searchBy = homeBean.getSearchBy();
		autoCompleteOn=false;
			if (searchBy == 1 && matchBy == 1) {
				autoCompleteOn = true;				
			} 
			// If you are checking by CASRN:
			else if (searchBy == 2) {
				autoCompleteOn = true;
			} 
			//If you are searching by cassette:
			else if (searchBy == 3 && matchBy == 1) {
				autoCompleteOn = true;
			} 
			return autoCompleteOn ;
			
		}
	
	public int getMinQueryLength(){
		
		// The page uses this as the minimum typed length, so 10000 in effect turns autocomplete
		// off.
		int offValue=10000;//this is an arbitrarily large # such that you never reach it and hence never perform an ajax autocomplete search
		int minQueryLength;
		 if (isAutoCompleteOn()){		 
			FacesContext context=FacesContext.getCurrentInstance();
		ResourceBundle ajaxConfigs = context .getApplication() .getResourceBundle(context, "msg");
			String minQueryLengthStr= ajaxConfigs.getString("HomeAutoCompleteMinQueryLength");
			try{
				 minQueryLength=Integer.valueOf(minQueryLengthStr);
				 // A configured value of zero or less is raised to 1; a value that is not a number
				 // turns autocomplete off.
				 if (minQueryLength<=0)minQueryLength=1;	 
			 }catch (NumberFormatException ne){
				 minQueryLength=offValue;
			 }
		 }else{
			minQueryLength=offValue;
		}
		return minQueryLength;	}
}
