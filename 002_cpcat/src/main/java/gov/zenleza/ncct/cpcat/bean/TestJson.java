/*
 * Declares only a package-private Jackson ObjectMapper field, initially null.
 */
package gov.zenleza.ncct.cpcat.bean;

import org.codehaus.jackson.map.ObjectMapper;

public class TestJson {

	ObjectMapper om = null;
	
}
