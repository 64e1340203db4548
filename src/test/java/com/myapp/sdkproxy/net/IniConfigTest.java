/*
 * Checks IniConfig on one CRLF text. Keys placed before any section answer with no section, with
 * an empty one, and for an existing section that lacks them, but not for an unknown section. A
 * value splits at its first '=', and both mi headers merge.
 */
package com.myapp.sdkproxy.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class IniConfigTest {

    @Test
    public void parsesSectionsCommentsAndFallsBackToDot() {
        IniConfig config = new IniConfig("# comment\r\nappid = 1\r\nurl = a=b\r\n\r\n[ mi ]\r\nprogram_id=2\r\n[other]\r\nx=3\r\n[mi]\r\ny=4\r\n");
        assertEquals("1", config.getValue("appid"));
        assertEquals("a=b", config.getValue("", "url"));
        assertEquals("1", config.getValue("other", "appid"));
        assertNull(config.getValue("nosuch", "appid"));
        assertEquals("2", config.getValue("mi", "program_id"));
        assertEquals("4", config.getValue("mi", "y"));
        assertNull(config.getValue("# comment"));
    }
}
