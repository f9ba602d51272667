package gov.zenleza.ncct.actor.utils;

/**
 * Debug printing: each call site passes a flag, and nothing is printed unless it is true.
 */
public class Util {

	/**
	 * Prints the calling class, method, file and line.
	 */
	public static void println(boolean show) {
		if (show)
			System.out.println(caller());
	}

	/**
	 * Prints the calling class, method, file and line, then o.
	 */
	public static void println(boolean show, Object o) {
		if (show) {
			System.out.println("----------\n" + caller());
			System.out.println(o);
		}
	}

	private static String caller() {
		// A new exception captures the stack here; frame 2 is whoever called println.
		StackTraceElement element = new Exception().getStackTrace()[2];
		return element.getClassName() + " " + element.getMethodName() + "() " + element.getFileName() + " "
				+ element.getLineNumber() + ":";
	}
}
