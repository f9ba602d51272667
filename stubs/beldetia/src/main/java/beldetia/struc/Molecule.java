// Stand-in for beldetia.struc.Molecule of the chemistry library beldetia, which cannot be had:
// CDK lays out the 2-D coordinates (structure diagram generator) and draws the picture.
package beldetia.struc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openscience.cdk.depict.Depiction;
import org.openscience.cdk.depict.DepictionGenerator;
import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.geometry.GeometryUtil;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.layout.StructureDiagramGenerator;

public class Molecule {

	private static final Pattern PNG_FORMAT = Pattern.compile("png:w(\\d+),h(\\d+)");

	private final IAtomContainer container;

	public Molecule(IAtomContainer container) {
		this.container = container;
	}

	/**
	 * 3 or 2 when every atom has coordinates of that dimension, else 0.
	 */
	public int getDim() {
		if (GeometryUtil.has3DCoordinates(container)) {
			return 3;
		}
		return GeometryUtil.has2DCoordinates(container) ? 2 : 0;
	}

	/**
	 * Lays out 2-D coordinates; dim 2 is the only one callers ask for, and the options are not read.
	 */
	public void clean(int dim, String options) {
		try {
			new StructureDiagramGenerator().generateCoordinates(container);
		} catch (CDKException e) {
			throw new IllegalStateException("cannot lay out the molecule", e);
		}
	}

	/**
	 * Draws the molecule in the format "png:wWIDTH,hHEIGHT" (pixels) and returns the PNG bytes.
	 */
	public byte[] toBinFormat(String format) {
		Matcher m = PNG_FORMAT.matcher(format);
		if (!m.matches()) {
			throw new IllegalArgumentException("unsupported format: " + format);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new DepictionGenerator().withSize(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)))
					.withFillToFit().depict(container).writeTo(Depiction.PNG_FMT, out);
		} catch (CDKException e) {
			throw new IllegalStateException("cannot draw the molecule", e);
		} catch (IOException e) {
			throw new IllegalStateException("cannot draw the molecule", e);
		}
		return out.toByteArray();
	}
}
