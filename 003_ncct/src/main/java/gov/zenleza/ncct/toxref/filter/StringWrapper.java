/*
 * Captures a response body as text in memory instead of sending it to the client. The writer and
 * the output stream both feed the same StringWriter, and toString returns everything written so
 * far.
 */
package gov.zenleza.ncct.toxref.filter;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class StringWrapper extends HttpServletResponseWrapper {

    private StringWriter stringWriter = new StringWriter();

    public StringWrapper(HttpServletResponse response){
        super(response);
        
    }

    public PrintWriter getWriter(){
        // Each call wraps the same shared buffer in a new PrintWriter.
        return new PrintWriter(stringWriter);
    }

    @Override
    public ServletOutputStream getOutputStream(){ 
        return new StringOutputStream(stringWriter);
    }

    @Override
    public String toString(){

        return stringWriter.toString();
    }

    public StringBuffer getBuffer() {
        return stringWriter.getBuffer();
    }

}
