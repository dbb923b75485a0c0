/*
 * Checks that ADLDate reads a date with or without a time and writes it back as
 * yyyy/MM/dd-HH:mm:ss, and that malformed strings raise an ADLException carrying the text of 0092.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import static com.lanvebex.adeleconfigmanagement.adlimportgui.ImportGuiTesting.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.lanvebex.adelebase.adljbasic.ADLException;

/** The dates of the "since" and "at" jobs: yyyy?MM?dd[-HH:mm[:ss]], anything else gives 0092. */
class ADLDateTest {

    @Test
    void datesWithOrWithoutTimeAreReadOthersRefused() throws ADLException {
        assertEquals("2024/01/05-00:00:00", new ADLDate("2024/01/05").getDateAsString());
        // A dash may stand between the date fields, and missing seconds become 00.
        assertEquals("2024/01/05-13:07:00", new ADLDate("2024-01-05-13:07").getDateAsString());
        assertEquals("2024/01/05-13:07:09", new ADLDate("2024/01/05-13:07:09").getDateAsString());
        // A one-digit month and day, an hour without minutes, and seconds that are not digits are
        // each refused.
        for (String bad : new String[] {"2024/1/5", "2024/01/05-13", "2024/01/05-13:07:0x"})
            assertEquals(text("0092"), assertThrows(ADLException.class, () -> new ADLDate(bad)).getMessage());
    }
}
