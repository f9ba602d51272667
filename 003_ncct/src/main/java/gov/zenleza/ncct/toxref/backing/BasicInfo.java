/*
 * Backing bean for a summary page. The data-set and statistics tables come from the
 * basicInfoService bean, which is looked up anew on each call. The database name is cut from the
 * JDBC URL of the toxrefDataSource pool, and loopback clients or clients whose address starts with
 * a set prefix see more of it than other clients.
 */
package gov.zenleza.ncct.toxref.backing;

import gov.zenleza.ncct.toxref.domain.BasicInfoDataSetRow;
import gov.zenleza.ncct.toxref.domain.BasicInfoStatisticsRow;
import gov.zenleza.ncct.toxref.service.BasicInfoService;
import gov.zenleza.ncct.utils.Utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.dbcp.BasicDataSource;

public class BasicInfo extends Base {
	public BasicInfo() {
	}
	
	public List<BasicInfoDataSetRow> getDataSetTable() {
		BasicInfoService srv = null;
		srv = (BasicInfoService)getBean("basicInfoService");
		return(srv.getBasicInfoDataSetList());
	}

	
	public List<BasicInfoStatisticsRow> getStatisticsTable() {
		BasicInfoService srv = null;
		srv = (BasicInfoService)getBean("basicInfoService");
		return(srv.getBasicInfoStatistics());
	}
	
	public String getDatabaseName() {
		
		// The cast requires this bean to be a Commons DBCP BasicDataSource.
		BasicDataSource dataSource = (BasicDataSource)Utils.getAppBean("toxrefDataSource");
		String url = dataSource.getUrl();
		
	   HttpServletRequest request = getHttpServletRequest();
	   String remoteAddr = (request != null) ? request.getRemoteAddr() : null;
	   // Local and internal clients get everything after "//", others only the last path segment
	   if ( remoteAddr != null &&
		        ( isLoopbackAddress(remoteAddr) || remoteAddr.startsWith("203.0.113.") ) ) {   
		   // Example: for a URL ending in //dbhost:3306/toxref, lastIndexOf finds the final //,
		   // the +2 skips both slashes, and dbhost:3306/toxref is returned.
		   int beginIndex = url.lastIndexOf("//");
		   beginIndex += 2;
	       return url.substring(beginIndex);
	   }
	   else {
		   // The same URL here yields only toxref, the text after the last slash.
		   int beginIndex = url.lastIndexOf('/');
		   beginIndex += 1;
	       return url.substring(beginIndex);
	   }
	}

	/**
	 * A literal IP string is parsed without a DNS lookup. A string that cannot be resolved counts
	 * as not loopback.
	 */
	private static boolean isLoopbackAddress(String addr) {
		try {
			return InetAddress.getByName(addr).isLoopbackAddress();
		}
		catch (UnknownHostException e) {
			return false;
		}
	}
	
}
