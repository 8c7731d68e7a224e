/*
 * Wraps a request so that its body can be read more than once and its query string can be checked
 * for script. The first read of the body copies the wrapped stream into memory. Every later
 * getInputStream, getReader or getReaderParam call then serves those same bytes. The wrapper
 * therefore has to be created before anything else consumes the original stream.
 */
package com.garterex.common.security.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.springframework.util.StreamUtils;

/**
 * 请求包装：校验查询串，缓存请求体以便多次读取
 */
public class XssRequestWrapper extends HttpServletRequestWrapper
{
    /** 请求体，首次读取时缓存 */
    private byte[] body;

    public XssRequestWrapper(HttpServletRequest request)
    {
        super(request);
    }

    /**
     * 解码后的查询串不含脚本时为 true
     */
    public boolean isChecked()
    {
        String query = getQueryString();
        // A missing query is true. URLDecoder turns %3C into "<" and "+" into a space before the
        // check, and a malformed escape such as "%zz" makes it throw IllegalArgumentException.
        return query == null || !SafeUtil.checkScript(URLDecoder.decode(query, StandardCharsets.UTF_8));
    }

    /**
     * 请求体文本
     */
    public String getReaderParam() throws IOException
    {
        // Decodes the cached body with the request's charset, UTF-8 when none is declared.
        return new String(getBody(), charset());
    }

    @Override
    public ServletInputStream getInputStream() throws IOException
    {
        // Each call builds a new stream over the cached array, starting at position zero, so one
        // reader does not use up the body for the next.
        ByteArrayInputStream in = new ByteArrayInputStream(getBody());
        return new ServletInputStream()
        {
            @Override
            public boolean isFinished()
            {
                // True once every cached byte has been read; an empty body is finished from the
                // start.
                return in.available() == 0;
            }

            @Override
            public boolean isReady()
            {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener)
            {
                // Non-blocking reads through a ReadListener are not supported; only blocking read
                // works.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read()
            {
                // ByteArrayInputStream.read gives -1 after the last byte, which ends the caller's
                // read loop.
                return in.read();
            }
        };
    }

    @Override
    public BufferedReader getReader() throws IOException
    {
        return new BufferedReader(new InputStreamReader(getInputStream(), charset()));
    }

    private byte[] getBody() throws IOException
    {
        if (body == null)
        {
            // Copies only the bytes still unread in the wrapped stream; the result is cached, so
            // later calls never touch the original stream again.
            body = StreamUtils.copyToByteArray(super.getInputStream());
        }
        return body;
    }

    private Charset charset()
    {
        String encoding = getCharacterEncoding();
        // An encoding name that Java does not know makes Charset.forName throw
        // UnsupportedCharsetException.
        return encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
    }
}
