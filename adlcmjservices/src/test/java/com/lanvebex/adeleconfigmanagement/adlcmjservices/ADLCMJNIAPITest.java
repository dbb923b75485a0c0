/*
 * Starts a second JVM that only constructs ADLCMJNIAPI, with ADL_CENTRAL_DB_ID pointing at a store
 * file that does not exist. The test then checks the child's exit code and printed output, and
 * that failure and exit stay out of the test JVM.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.adlstandin.testing.ChildJvm;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.io.File;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Building ADLCMJNIAPI, which loads the native library and runs InitAPI on ADL_CENTRAL_DB_ID. */
public class ADLCMJNIAPITest {

    @Test
    void withoutTheStoreInitApiFailsWith2011AndExit5() throws Exception {
        ChildJvm.Result child = ChildJvm.run(Collections.singletonMap("ADL_CENTRAL_DB_ID",
                new File("target/no-such-store.db").getAbsolutePath()), ADLCMJNIAPITest.class.getName());

        // The child's toString is the assertion message, so its output is shown whenever the exit
        // code is not 5.
        assertEquals(5, child.exitCode, child.toString());
        String message = CATJTINLS.getText("ADLCMJServices", "2011", new String[] { "ADLCMJNIAPI" });
        // Runs of whitespace are collapsed on both sides, so line breaks in the localized 2011
        // text still match the output after the word DIALOG.
        assertTrue(child.output.replaceAll("\\s+", " ").contains("DIALOG " + message.replaceAll("\\s+", " ").trim()),
                child.toString());
    }

    /** The child JVM's program. */
    public static void main(String[] args) {
        new ADLCMJNIAPI();
    }
}
