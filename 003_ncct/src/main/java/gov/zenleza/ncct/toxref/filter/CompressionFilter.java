/*
 * Gzips whole response bodies for clients whose Accept-Encoding mentions gzip, and passes other
 * requests through unchanged. The rest of the chain writes into a StringWrapper instead of the
 * client. When the chain returns, that text is encoded and gzipped into an in-memory byte array,
 * and the bytes are then copied to the real output stream. The whole body is therefore held in
 * memory, as text and as bytes, before anything reaches the client.
 */
package gov.zenleza.ncct.toxref.filter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPOutputStream;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The CompressionFilter class is a servlet filter that gzip-compresses
 * responses and passes them on to receiving clients that accept gzip.
 */

	public class CompressionFilter implements Filter 
	{
	      
		protected FilterConfig filterConfig;
	   
	    public void destroy() 
	    {
	    }
	
	    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws ServletException, IOException 
	    {
	    	
	    	HttpServletRequest request = (HttpServletRequest)req;
	        HttpServletResponse response = (HttpServletResponse)res;
	    	
	        if (isGzipSupported(request) == false ) 
	        {
	        	chain.doFilter(req, res);
	
	            return;
	        }
		        	
	        // The header goes on the real response before the chain runs, so it is present
	        // whatever the downstream code writes.
	        response.setHeader("Content-Encoding", "gzip");
	        StringWrapper responseWrapper = new StringWrapper((HttpServletResponse)res);
	        
	        //Cause the rest of the filters to do their work on the wrapper object.
	        chain.doFilter(req, responseWrapper);
		        
	        ByteArrayOutputStream byteStream= new ByteArrayOutputStream();
	        GZIPOutputStream zipOut = new GZIPOutputStream(byteStream);
		        
	        // With no charset given, the writer encodes the captured text using the platform
	        // default charset.
	        OutputStreamWriter tempOut =new OutputStreamWriter(zipOut);
	
	        tempOut.write(responseWrapper.toString());
	        tempOut.flush();
	        // Closing the writer also closes the GZIPOutputStream, which writes the gzip trailer.
	        // Without this step the bytes sent would not form a complete gzip stream.
	        tempOut.close();
		        
	        //Send the compressed bytes to the real response.
	        OutputStream realOut = res.getOutputStream();
	        byteStream.writeTo(realOut);
	   }
	    
	    public void init(FilterConfig filterConfig) throws ServletException {
	        this.filterConfig = filterConfig;
	    }
	
	    private boolean isGzipSupported(HttpServletRequest req) 
	    {
	        String browserEncodings = req.getHeader("Accept-Encoding");
	        
	        // This is a plain substring test, so a header such as "deflate, gzip" counts as gzip
	        // support.
	        if (browserEncodings != null && browserEncodings.indexOf("gzip") != -1) 
	        {
	            return true;
	        }
	     
	        return false;
	    }
	}
