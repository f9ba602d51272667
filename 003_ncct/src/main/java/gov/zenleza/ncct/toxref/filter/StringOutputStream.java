package gov.zenleza.ncct.toxref.filter;

import java.io.IOException;
import java.io.StringWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;

/**
 * Output stream of a StringWrapper: each byte written becomes one char of its StringWriter.
 */
public class StringOutputStream extends ServletOutputStream {

    private StringWriter stringWriter;

    public StringOutputStream(StringWriter stringWriter) {
        this.stringWriter = stringWriter;
    }

    @Override
    public void write(int b) {
        // StringWriter.write(int) keeps the low 16 bits as one char, so each byte value from 0 to
        // 255 becomes that char with no charset decoding.
        stringWriter.write(b);
    }

    /**
     * Writing to memory never blocks.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setWriteListener(WriteListener writeListener) {
        try {
            // isReady is always true, so the listener is told at once that it may write; an
            // IOException it throws goes to its own onError.
            writeListener.onWritePossible();
        } catch (IOException e) {
            writeListener.onError(e);
        }
    }

}
