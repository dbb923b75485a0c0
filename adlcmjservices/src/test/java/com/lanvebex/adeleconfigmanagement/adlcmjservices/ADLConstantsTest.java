/*
 * Two pool threads format different dates through the shared ADLConstants.SIMPLE_DATE_FORMAT at
 * the same time. Each compares every result with text from its own SimpleDateFormat built from
 * DATE_FORMAT, so a mismatch can only come from the sharing.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

/**
 * The one date format every program shows its dates with is used by a search thread and the event
 * thread at once: each must get its own date.
 */
class ADLConstantsTest {

    @Test
    void theSharedDateFormatGivesEachThreadItsOwnDate() throws Exception {
        ExecutorService threads = Executors.newFixedThreadPool(2);
        try {
            List<Future<String>> wrong = new ArrayList<Future<String>>();
            // Two different instants, one per thread, so mixed-up formatter state shows as a wrong
            // date.
            for (long time : new long[] {1705998600000L, 1704794400000L}) {
                Date date = new Date(time);
                String expected = new SimpleDateFormat(ADLConstants.DATE_FORMAT).format(date);
                wrong.add(threads.submit((Callable<String>) () -> {
                    // Many rounds make overlapping calls likely, and the first wrong text is
                    // returned at once together with the expected one.
                    for (int i = 0; i < 50000; i++) {
                        String shown = ADLConstants.SIMPLE_DATE_FORMAT.format(date);
                        if (!shown.equals(expected)) {
                            return shown + " for " + expected;
                        }
                    }
                    return null;
                }));
            }
            for (Future<String> thread : wrong) {
                // get waits for that thread, and null means all of its rounds matched.
                assertEquals(null, thread.get());
            }
        } finally {
            threads.shutdown();
        }
    }
}
