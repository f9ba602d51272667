/*
 * Shared base for the web service clients. At construction it takes the application's
 * ResourceBundle, and it holds the debug flag, the testing flag and an optional URL override.
 * getUrl resolves a URL template from the override or a config key. callWebService fetches the
 * response body as text, following the doingHTTPS and disableCertificateValidation config flags.
 * Subclasses fill the template's placeholders, pass the result to callWebService, and parse the
 * returned JSON themselves.
 */
package gov.zenleza.ncct.actor.webservices;

import gov.zenleza.ncct.actor.listeners.MyAppServletContextListener;
import gov.zenleza.ncct.actor.utils.SSLTools;
import gov.zenleza.ncct.actor.utils.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ResourceBundle;

import javax.net.ssl.HttpsURLConnection;

public class BaseWS {

	protected boolean debug = false;
	protected ResourceBundle config;
	protected boolean testing = false;
	/**
	 * When non-null, getUrl returns this string for every key, so the subclasses' placeholder
	 * replacements then apply to the override.
	 */
	protected String webServiceUrlOverride;

	public BaseWS() {
		// The bundle is read once here, and each instance keeps the reference it got at
		// construction.
		initResourceBundle();
	}

	private void initResourceBundle() {
		config = MyAppServletContextListener.getConfig();
	}

	/**
	 * Reads through url.openStream without consulting either config flag.
	 */
	protected String callWebServiceORIG(String urlString) throws Exception {

		URL url = null;
		BufferedReader in = null;
		try {

			Util.println(debug, "urlString=" + urlString);

			if (urlString == null)
				throw new IllegalArgumentException(
						"urlString cannot by null");
			// Each line is appended with "\n", so a non-empty body always ends in a newline and an
			// empty body gives "".
			String rtrnStr = "";

			url = new URL(urlString);
			InputStream ioStream = url.openStream();
			in = new BufferedReader(new InputStreamReader(
					ioStream));
			String inputLine = null;
			while ((inputLine = in.readLine()) != null)
				rtrnStr += inputLine + "\n";
			return rtrnStr;
		} catch (Exception e) {
			// url is still null if the URL constructor failed. The warning is always printed, and
			// the exception is then rethrown to the caller.
			Util.println(true, "WARNING: URL: " + url
					+ " is not returning data. Check the validity of the URL.");
			throw e;
		} finally {
			if (in != null)
				in.close();
		}
	}

	protected String callWebService(String urlString) throws Exception {

		URL url = null;
		BufferedReader in = null;
		try {

			Util.println(debug, "urlString=" + urlString);

			if (urlString == null)
				throw new IllegalArgumentException(
						"urlString cannot by null");
			String rtrnStr = "";

			url = new URL(urlString);

			// Boolean.valueOf is true only for "true", ignoring case. A missing key makes
			// getString throw MissingResourceException, which the catch below logs and rethrows.
			boolean doingHTTPS = Boolean.valueOf(config.getString("doingHTTPS"));
			boolean disableCertificateValidation = Boolean
					.valueOf(config.getString("disableCertificateValidation"));

			// allow us to not disable the certificate validation if we have
			// a valid certificate
			if (disableCertificateValidation) {
				// When the flag is set, this runs on every call, before any connection is opened.
				SSLTools.disableCertificateValidation();
			}

			if (doingHTTPS) {
				// If doingHTTPS is true for an http URL, this cast throws ClassCastException,
				// which the catch below rethrows.
				HttpsURLConnection con = (HttpsURLConnection) url
						.openConnection();
				in = new BufferedReader(new InputStreamReader(
						con.getInputStream()));
			} else {
				InputStream ioStream = url.openStream();
				in = new BufferedReader(new InputStreamReader(ioStream));
			}

			String inputLine = null;
			while ((inputLine = in.readLine()) != null)
				rtrnStr += inputLine + "\n";
			return rtrnStr;
		} catch (Exception e) {
			Util.println(true, "WARNING: URL: " + url
					+ " is not returning data. Check the validity of the URL.");
			throw e;
		} finally {
			// Closing the reader also closes the underlying stream; this runs after the return
			// value is built and also on failure.
			if (in != null)
				in.close();
		}
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	protected boolean isTesting() {
		return testing;
	}

	protected void setTesting(boolean testing) {
		this.testing = testing;
	}

	protected String getWebServiceUrlOverride() {
		return webServiceUrlOverride;
	}

	protected void setWebServiceUrlOverride(String webServiceUrlOverride) {
		this.webServiceUrlOverride = webServiceUrlOverride;
	}

	protected String getUrl(String key) {

		String url = null;

		// is there an override for the URL
		if (webServiceUrlOverride != null) {
			url = webServiceUrlOverride;
		} else {
			// getString throws MissingResourceException when the key is absent.
			url = config.getString(key);
		}

		return url;
	}
}
