// Stand-in for the MATLAB Runtime's Java API (see README): extracts a component's CTF archive (a plain zip)
// and runs its MATLAB functions on GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A runtime bound to the extracted CTF archive of one component.
 */
public class MWMCR {
    /**
     * The extracted folder named by the component id, holding the MATLAB files.
     */
    private final File fFolder;
    private volatile boolean fDisposed;

    private MWMCR(File folder) {
        fFolder = folder;
    }

    /**
     * Reads and extracts the archive NAME.ctf and binds a new runtime to its folder ID.
     *
     * @param version The runtime version, which names the cache folder.
     * @throws MWException The archive is missing, unreadable or holds no folder ID.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name, String id,
                                    int[] version) throws MWException {
        String directory = options.getExtractLocation().getDirectory();
        File root = directory != null ? new File(directory)
                : new File(System.getProperty("java.io.tmpdir"), "mcrCache" + version[0] + "." + version[1]);
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot read the CTF archive of " + name + ": " + e.getMessage());
        }
        File folder = new File(root, id);
        if (!folder.isDirectory()) {
            throw new MWException("The CTF archive of " + name + " holds no folder " + id);
        }
        return new MWMCR(folder);
    }

    /**
     * Runs a MATLAB function with the inputs rhs (Number, String, double[], double[][]) and sets the
     * lhs.size() outputs it returns: Double for a scalar, double[][] for a matrix, String for char.
     *
     * @throws MWException The runtime is freed, the counts pass the limits, or the function failed.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        if (fDisposed) {
            throw new MWException("The runtime has been disposed");
        }
        if (rhs.size() > signature.fMaxInputs && !signature.fHasVarargin
                || lhs.size() > signature.fMaxOutputs && !signature.fHasVarargout) {
            throw new MWException(signature.fName + " takes at most " + signature.fMaxInputs + " inputs and "
                    + signature.fMaxOutputs + " outputs");
        }
        List<String> inputs = new ArrayList<String>();
        for (Object input : rhs) {
            inputs.add(literal(input));
        }
        List<String> outputs = new ArrayList<String>();
        for (int i = 1; i <= lhs.size(); i++) {
            outputs.add("o" + i);
        }
        // Each output goes to standard error on a line of its own: "= ", class letter, size, elements.
        String call = signature.fName + "(" + String.join(",", inputs) + ");";
        String script = lhs.isEmpty() ? call : "[" + String.join(",", outputs) + "]=" + call
                + "for v={" + String.join(",", outputs) + "};v=v{1};"
                + "fprintf(2,'= %s %d %d',class(v)(1),size(v));fprintf(2,' %.17g',double(v));fprintf(2,'\\n');end";
        File log = null;
        try {
            log = File.createTempFile("mcr", ".log");
            // This stub runs the function through octave-cli in the extracted folder, unlike the
            // MATLAB Runtime, which runs the deployed MATLAB code itself.
            Process octave = new ProcessBuilder("octave-cli", "--norc", "--quiet", "--eval", script)
                    .directory(fFolder).redirectError(log).start();
            octave.getInputStream().transferTo(System.out);
            System.out.flush();
            int exitCode = octave.waitFor();
            List<Object> values = new ArrayList<Object>();
            for (String line : Files.readAllLines(log.toPath())) {
                if (exitCode != 0 && line.startsWith("error: ")) {
                    throw new MWException(line.substring("error: ".length()));
                } else if (line.startsWith("= ")) {
                    values.add(value(line.substring(2).trim().split("\\s+")));
                }
            }
            if (exitCode != 0) {
                throw new MWException("octave-cli failed with exit code " + exitCode);
            }
            for (int i = 0; i < lhs.size(); i++) {
                lhs.set(i, values.get(i));
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run " + signature.fName + " in octave-cli: " + e.getMessage());
        } finally {
            if (log != null) {
                log.delete();
            }
        }
    }

    /**
     * Runs a MATLAB function as a program: each argument is a char input, and no output is asked for.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        invoke(new ArrayList<Object>(), Arrays.asList(args), signature);
    }

    /**
     * Returns the inputs of a call as the list that {@link #invoke} takes.
     */
    public static List<Object> getRhsCompat(Object[] args, MWFunctionSignature signature) {
        return Arrays.asList(args);
    }

    /**
     * Frees this runtime: later calls fail with MWException.
     */
    public void dispose() {
        fDisposed = true;
    }

    private static String literal(Object input) throws MWException {
        if (input instanceof String) {
            return "'" + ((String) input).replace("'", "''") + "'";
        } else if (input instanceof Number) {
            return number(((Number) input).doubleValue());
        } else if (input instanceof double[]) {
            return "[" + row((double[]) input) + "]";
        } else if (input instanceof double[][]) {
            return "[" + Arrays.stream((double[][]) input).map(MWMCR::row).collect(Collectors.joining(";")) + "]";
        }
        throw new MWException("Unsupported input: " + input);
    }

    private static String row(double[] values) {
        return Arrays.stream(values).mapToObj(MWMCR::number).collect(Collectors.joining(","));
    }

    private static String number(double value) {
        return Double.toString(value).replace("Infinity", "Inf");
    }

    private static Object value(String[] fields) {
        int rows = Integer.parseInt(fields[1]);
        double[][] matrix = new double[rows][Integer.parseInt(fields[2])];
        StringBuilder text = new StringBuilder();
        for (int k = 3; k < fields.length; k++) {
            double element = Double.parseDouble(fields[k].replace("Inf", "Infinity"));
            matrix[(k - 3) % rows][(k - 3) / rows] = element;
            text.append((char) element);
        }
        if (fields[0].equals("c")) {
            return text.toString();
        }
        return fields.length == 4 ? (Object) matrix[0][0] : matrix;
    }
}
