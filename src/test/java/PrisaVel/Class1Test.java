/*
 * Tests the PrisaVel component end to end on octave-cli, using a PrisaVel.m that sums its inputs
 * and counts them. They build components from the class-path archive, from a folder or from
 * options, then check call forms, error paths, the command-line entry and disposal. Every test
 * that constructs a component frees it in a finally block.
 */
package PrisaVel;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The component's jobs on the stand-in runtime, with the tests' own PrisaVel.m (src/test/ctf), which
 * adds up its inputs and counts them.
 */
public class Class1Test {
    /**
     * Folder that every PrisaVel.ctf must contain; MWMCR.newInstance rejects an archive that
     * extracts without it.
     */
    private static final String sComponentId = "UseFuzzyLine_F0D5A2509A1D0825BD09E10A0ED6850E";

    @Rule
    public TemporaryFolder fTemporary = new TemporaryFolder();

    @Test
    public void defaultComponentRunsTheClassPathArchive() throws MWException {
        Class1 component = new Class1();
        try {
            // Two requested outputs: the sum 1 + 2 = 3 and the input count 2.
            assertArrayEquals(new Object[]{3.0, 2.0}, component.PrisaVel(2, 1.0, "2"));
        } finally {
            component.dispose();
        }
    }

    @Test
    public void componentFromFolderExtractsIntoIt() throws Exception {
        File folder = fTemporary.newFolder();
        try (InputStream archive = Class1.class.getResourceAsStream("PrisaVel.ctf")) {
            Files.copy(archive, new File(folder, "PrisaVel.ctf").toPath());
        }
        // Extraction goes into the folder itself, so the archive's id folder appears beside
        // PrisaVel.ctf.
        Class1 component = new Class1(folder.getPath());
        try {
            assertTrue(new File(folder, sComponentId + "/PrisaVel.m").isFile());
            // The row [2 3] is one input, so the sum is 1 + 2 + 3 = 6 and the count stays 2.
            assertArrayEquals(new Object[]{6.0, 2.0}, component.PrisaVel(2, 1.0, new double[][]{{2, 3}}));
        } finally {
            component.dispose();
        }
    }

    @Test
    public void optionsWithoutSourceGetTheClassPathArchiveOnACopy() throws Exception {
        File folder = fTemporary.newFolder();
        // A null source means the class-path archive is used; the assertion below checks that the
        // caller's options keep that null.
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(folder.getPath()), null);
        Class1 component = new Class1(options);
        try {
            assertNull(options.getCtfSource());
            assertTrue(new File(folder, sComponentId + "/PrisaVel.m").isFile());
        } finally {
            component.dispose();
        }
    }

    @Test
    public void everyCallFormSetsTheRequestedOutputs() throws MWException {
        Class1 component = new Class1();
        try {
            // invoke fills outputs with lhs.set, so the list needs one existing slot per output,
            // and its size sets the output count.
            List<Object> argsout = new ArrayList<Object>(Arrays.asList(null, null));
            component.PrisaVel(argsout, Arrays.asList(new double[]{1, 2}, "3"));
            assertEquals(Arrays.asList(6.0, 2.0), argsout);
            Object[] written = new Object[1];
            // The array length asks for one output: 1 + 2 + 3 + 4 = 10.
            component.PrisaVel(written, new Object[]{new double[][]{{1, 2}, {3, 4}}});
            assertArrayEquals(new Object[]{10.0}, written);
            assertArrayEquals(new Object[]{3.0}, component.PrisaVel(1, 1, 2));
        } finally {
            component.dispose();
        }
    }

    @Test
    public void callsPastTheSignatureAndMatlabErrorsGiveMWException() throws MWException {
        Class1 component = new Class1();
        try {
            // Thirteen inputs, then three outputs, are expected to pass the signature's limits,
            // while "fail" reaches the function, whose error line becomes the message without its
            // "error: " prefix.
            assertThrows(MWException.class, () -> component.PrisaVel(1, Collections.nCopies(13, 1.0).toArray()));
            assertThrows(MWException.class, () -> component.PrisaVel(3, 1.0));
            MWException e = assertThrows(MWException.class, () -> component.PrisaVel(1, "fail"));
            assertEquals("PrisaVel: cannot add fail", e.getMessage());
        } finally {
            component.dispose();
        }
    }

    @Test
    public void missingArchiveOrIdFolderGivesMWException() throws Exception {
        // A fresh empty folder has no PrisaVel.ctf, so opening it fails and the IOException is
        // rethrown as MWException.
        assertThrows(MWException.class, () -> new Class1(fTemporary.newFolder().getPath()));
        File folder = fTemporary.newFolder();
        // Its only entry sits under Other, so extraction succeeds but the id folder check fails.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, "PrisaVel.ctf")))) {
            zip.putNextEntry(new ZipEntry("Other/PrisaVel.m"));
        }
        assertThrows(MWException.class, () -> new Class1(folder.getPath()));
    }

    @Test
    public void mainPrintsTheFunctionsOutputAndCatchesFailures() {
        // The original streams are kept so the finally block restores them even if main throws.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(errors, true));
        try {
            Class1.main(new String[]{"3", "4"});
            Class1.main(new String[]{"fail"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        // "3" and "4" print 7; the failing call writes nothing to standard output and reports its
        // exception on standard error.
        assertEquals("7", printed.toString().trim());
        assertTrue(errors.toString(), errors.toString().contains("MWException: PrisaVel: cannot add fail"));
    }

    @Test
    public void disposeFreesOneAndDisposeAllInstancesFreesTheRest() throws MWException {
        Class1 first = new Class1();
        Class1 second = new Class1();
        Class1 third = new Class1();
        // Freeing one instance only marks its own runtime, so the second still answers 1.
        first.dispose();
        assertThrows(MWException.class, () -> first.PrisaVel(1, 1.0));
        assertArrayEquals(new Object[]{1.0}, second.PrisaVel(1, 1.0));
        Class1.disposeAllInstances();
        assertThrows(MWException.class, () -> second.PrisaVel(1, 1.0));
        assertThrows(MWException.class, () -> third.PrisaVel(1, 1.0));
    }
}
