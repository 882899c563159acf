/*
 * Drives ProcessRequest with mock servlet objects against keypad files in a temporary root. For a
 * valid keypad_type the response body is the type's uniwebkey.txt, then "#####", then its
 * uniwebkey.html, sent as text/html with no-cache. Bad or missing input gives an error string as
 * the body.
 */
package com.aldetor.uniwebkey.toolkit;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.aldetor.uniwebkey.common.codec.FileUtil;

public class ProcessRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String root;

    /**
     * Runs before each test so that only the "number" keypad has both files under its "00000"
     * folder.
     */
    @Before
    public void makeKeypad() {
        root = tmp.getRoot().getPath() + File.separator;
        FileUtil.write(root + "number/00000/uniwebkey.txt", "k0".getBytes());
        FileUtil.write(root + "number/00000/uniwebkey.html", "<div>0</div>".getBytes());
    }

    /**
     * A null keypadType leaves the parameter out entirely; a null charSet lets the content type
     * fall back to utf-8.
     */
    private MockHttpServletResponse answer(String keypadType, String charSet) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        if (keypadType != null) {
            request.setParameter("keypad_type", keypadType);
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        ProcessRequest processor = new ProcessRequest();
        processor.setDebugMode(false);
        processor.setDefaultCharSet(charSet);
        processor.process(request, response, root, 1);
        return response;
    }

    @Test
    public void servesKeypadWithCharset() throws Exception {
        MockHttpServletResponse response = answer("number", null);
        assertEquals("k0#####<div>0</div>", response.getContentAsString());
        assertEquals("text/html; charset=utf-8", response.getContentType());
        assertEquals("no-cache", response.getHeader("Cache-Control"));

        response = answer("number", "euc-kr");
        assertEquals("k0#####<div>0</div>", response.getContentAsString());
        assertEquals("text/html; charset=euc-kr", response.getContentType());
    }

    @Test
    public void answersErrors() throws Exception {
        assertEquals("ERROR_UniWebKeyProcess,keypad_type is empty", answer(null, null).getContentAsString());
        assertEquals("ERROR_UniWebKeyProcess,keypad_type is empty", answer("", null).getContentAsString());
        // A value that climbs out of the root with ".." is rejected as invalid before any file is
        // opened.
        assertEquals("ERROR_UniWebKeyProcess,keypad_type is invalid", answer("../..", null).getContentAsString());
        // "letter" has no folder, so the text file is reported missing.
        assertEquals("ERROR:uniwebkey.txt", answer("letter", null).getContentAsString());
        FileUtil.write(root + "half/00000/uniwebkey.txt", "k".getBytes());
        // "half" has a text file but no HTML file, so the error names the HTML file, which shows
        // the text file is read first.
        assertEquals("ERROR:uniwebkey.html", answer("half", null).getContentAsString());
    }
}
