package gov.zenleza.ncct.toxref.encrypt;

import org.jasypt.encryption.pbe.config.EnvironmentStringPBEConfig;

/**
 * Jasypt environment PBE config preset with a fixed algorithm and password.
 */
public class ToxRefEnvironmentStringPBEConfig extends
EnvironmentStringPBEConfig {

	public ToxRefEnvironmentStringPBEConfig(){
		//######################## IMPORTANT ########################
		// The value of algorithm can not change.
		setAlgorithm("PBEWithMD5AndDES");
		setPassword("encryptPass");
	}
}
