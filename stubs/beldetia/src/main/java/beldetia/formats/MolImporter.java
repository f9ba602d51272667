// Stand-in for beldetia.formats.MolImporter of the chemistry library beldetia, which cannot be had:
// CDK's MDL reader reads the molfile.
package beldetia.formats;

import beldetia.struc.Molecule;

import java.io.IOException;
import java.io.StringReader;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.io.IChemObjectReader;
import org.openscience.cdk.io.MDLV2000Reader;
import org.openscience.cdk.silent.SilentChemObjectBuilder;

public class MolImporter {

	/**
	 * Reads one molecule from the text of a molfile; a malformed or empty one is refused.
	 */
	public static Molecule importMol(String molfile) throws MolFormatException {
		MDLV2000Reader reader = new MDLV2000Reader(new StringReader(molfile == null ? "" : molfile),
				IChemObjectReader.Mode.STRICT);
		try {
			IAtomContainer container = reader.read(SilentChemObjectBuilder.getInstance().newAtomContainer());
			reader.close();
			if (container == null || container.isEmpty()) {
				throw new MolFormatException("no atoms in molfile", null);
			}
			return new Molecule(container);
		} catch (CDKException e) {
			throw new MolFormatException("cannot read molfile: " + e.getMessage(), e);
		} catch (IOException e) {
			throw new MolFormatException("cannot read molfile: " + e.getMessage(), e);
		}
	}
}
