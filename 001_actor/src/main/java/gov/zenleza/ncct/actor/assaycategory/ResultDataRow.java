/*
 * One component value of an assay result, turned once in the constructor into an HTML table row
 * holding the component name and a value cell. The cell is formatted according to valueType: links
 * for URL, a truncated int for INTEGER, three significant figures for FLOAT, and escaped text for
 * the other known types. Only that row string is marked @Expose, so it is all the JSON carries for
 * each data row.
 */
package gov.zenleza.ncct.actor.assaycategory;

import com.google.gson.annotations.Expose;

import java.util.Locale;

public class ResultDataRow {

	private String assayComponentName;
	private String valueType;
	private double valueNumerical; //used if value type is integer or float
	private String valueString; //used if value is String
	private String units; //null means no units are shown
		
	/**
	 * Keeps "ERROR" if initRow throws before it can assign the finished row.
	 */
	@Expose  //Special annotation that causes the basic gson serializer to include this
	private String row ="ERROR"; 

	
	public ResultDataRow(String assayComponentName, String valueType,
			double valueNumerical, String valueString, String units) {
		super();
		this.assayComponentName = assayComponentName;
		this.valueType = valueType; 
		this.valueNumerical = valueNumerical;
		this.valueString = valueString;
		this.units = units;
		initRow();
	}	

	/**
	 * Construct the row html.
	 */
	private void initRow() {
		// Runs from the constructor, so the row is fixed when the object is built; the fields have
		// no setters that could change it later.
		try{
			String unitsStr = "";
			// Units are added after a space; URL and BOOLEAN cells never show them.
			if (this.units!=null){
				unitsStr = " " + escapeHtml(this.units);
			}
			
			StringBuilder b = new StringBuilder();
			b.append("<tr>");
			b.append(new StringBuilder().append("<td>").append(escapeHtml(this.assayComponentName)).append("</td>").toString());
			
			//Assume value string contains the URL.
			if ("URL".equalsIgnoreCase(this.valueType)){
				if (isLinkableUrl(this.valueString)){
					b.append(new StringBuilder().append("<td> <a href=\"").append(escapeHtml(this.valueString)).append("\">Link Out</a> </td>").toString());
				}else{
					b.append(new StringBuilder().append("<td>").append(escapeHtml(this.valueString)).append("</td>").toString());
				}
					
			}else if ("INTEGER".equalsIgnoreCase(this.valueType)){
				// The cast truncates toward zero, so 2.9 shows as 2 and -2.9 as -2.
				b.append(new StringBuilder().append("<td>").append((int)this.valueNumerical).append(unitsStr).append("</td>").toString());	
	
			}else if ("FLOAT".equalsIgnoreCase(this.valueType)){
				// For example 1234.5 shows as 1230.0 and 0.012345 as 0.0123.
				b.append(new StringBuilder().append("<td>").append(roundToSignificantFigures(this.valueNumerical,3)).append(unitsStr).append("</td>").toString());	
	
			}else if ("BOOLEAN".equalsIgnoreCase(this.valueType)){
				//Assume the value string says "Yes","No" or "NA" positive/negative? some other possible strings.				
				b.append(new StringBuilder().append("<td>").append(escapeHtml(this.valueString)).append("</td>").toString());	
	
			}else if ("TEXT".equalsIgnoreCase(this.valueType)){
				b.append(new StringBuilder().append("<td>").append(escapeHtml(this.valueString)).append(unitsStr).append("</td>").toString());
				
			}else if ("CATEGORICAL".equalsIgnoreCase(this.valueType)){
				b.append(new StringBuilder().append("<td>").append(escapeHtml(this.valueString)).append(unitsStr).append("</td>").toString());
	
			}
			
			// A type that matches no branch still gives a complete row, but with only the name
			// cell.
			b.append("</tr>");
			row = b.toString();
			
			
		}catch(Exception ex){
			ex.printStackTrace();
		}		
	}
	

	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Links are rendered for http, https and relative URLs.
	 */
	private static boolean isLinkableUrl(String url) {
		// A null URL is never linked, so it falls through to the plain-text cell.
		if (url == null) {
			return false;
		}
		String u = url.replaceAll("[\\x00-\\x20]", "").toLowerCase(Locale.ROOT);
		int colon = u.indexOf(':');
		// A string with no colon is treated as a relative URL and linked.
		if (colon < 0) {
			return true;
		}
		// A slash, question mark or hash before the first colon makes the colon part of a path,
		// query or fragment, so "a/b:c" is relative and linked; otherwise only http and https
		// schemes pass.
		for (int i = 0; i < colon; i++) {
			char c = u.charAt(i);
			if (c == '/' || c == '?' || c == '#') {
				return true;
			}
		}
		String scheme = u.substring(0, colon);
		return "http".equals(scheme) || "https".equals(scheme);
	}

	public String getAssayComponentName() {
		return assayComponentName;
	}

	public String getValueType() {
		return valueType;
	}

	public double getValueNumerical() {
		return valueNumerical;
	}

	public String getValueString() {
		return valueString;
	}

	public String getUnits() {
		return units;
	}

	
	/**
	 * Keep a certain number of significant figures.
	 */
	private double roundToSignificantFigures(double num, int n) {
		  // d is the number of digits before the decimal point: for 1234.5 with n=3, log10 is
		  // about 3.09, d=4, power=-1 and magnitude=0.1, so 123.45 rounds to 123 and the result is
		  // 1230.0.
		  double rtn=num;
		  
		  // Zero is returned as is, because log10(0) is negative infinity.
		  if(num != 0) {
			  final double d = Math.ceil(Math.log10(num < 0 ? -num: num));
			  final int power = n - (int) d;

			  final double magnitude = Math.pow(10, power);
			  final long shifted = Math.round(num*magnitude);
			  rtn= shifted/magnitude;
		  }
		  
		  return rtn;
		
		  
		}	

	public String getRow() {
		return row;
	}
	
	@Override
	public String toString() {
		return new StringBuilder().append("ResultDataRow [assayComponentName=").append(assayComponentName).append(", valueType=").append(valueType)
				.append(", valueNumerical=").append(valueNumerical).append(", valueString=").append(valueString).append(", units=").append(units)
				.append(", row=").append(row).append("]").toString();
	}
	
	
	

}
