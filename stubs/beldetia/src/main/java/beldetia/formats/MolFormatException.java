// Stand-in for beldetia.formats.MolFormatException of the chemistry library beldetia, which cannot
// be had: the error MolImporter raises for a molfile it cannot read.
package beldetia.formats;

public class MolFormatException extends Exception {

	public MolFormatException(String message, Throwable cause) {
		super(message, cause);
	}
}
