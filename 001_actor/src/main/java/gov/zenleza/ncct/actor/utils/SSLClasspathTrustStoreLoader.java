package gov.zenleza.ncct.actor.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes a trust store the JVM's default for TLS connections.
 */
public class SSLClasspathTrustStoreLoader {

	/**
	 * Loads the trust store at path, looked up on the classpath first and else as a file, and
	 * makes an SSL context trusting its certificates the default.
	 */
	public void setTrustStore(String path, String password) throws Exception {
		InputStream in = getClass().getResourceAsStream(path);
		if (in == null)
			in = new FileInputStream(path);
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		try {
			trustStore.load(in, password.toCharArray());
		} finally {
			in.close();
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trustStore);
		SSLContext sc = SSLContext.getInstance("TLS");
		sc.init(null, tmf.getTrustManagers(), null);
		SSLContext.setDefault(sc);
	}
}
