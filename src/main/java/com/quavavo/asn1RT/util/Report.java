package com.quavavo.asn1RT.util;

import com.quavavo.asn1RT.Version;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * Writes exception reports to stdout, stderr or a new log file named from the version name and the
 * current time.
 */
public class Report {

    private static PrintWriter openWriter(String logPath){

        PrintWriter writer = null;

        // "stdout" and "stderr" select the console streams instead of a directory. A console
        // writer only flushes on close, so System.out and System.err stay open.
        if ("stdout".equals(logPath)) {
            writer = new PrintWriter(System.out) { public void close() { flush(); } };
        } else if ("stderr".equals(logPath)) {
            writer = new PrintWriter(System.err) { public void close() { flush(); } };
        } else {
            String filePath = Version.getName() + "_" + System.currentTimeMillis() + ".log";
            // compute the name of the file
            try {
                if (logPath != null && !logPath.equals("")) {
                    File aFile = new File(logPath);
                    // if the directory already exists or can be created
                    if (aFile.exists() || aFile.mkdirs()) {
                        filePath = logPath + File.separator + filePath;
                    }
                }
            } catch (Exception e) {}

            // open the file
            try {
                FileOutputStream out = new FileOutputStream(filePath, true);
                // Append mode, flushing on every println.
                writer = new PrintWriter(out, true);
            } catch (Exception e) {
                System.out.println("!! can't create file '" + filePath + "'.");
                // If the file cannot be opened, the report goes to stdout.
                writer = new PrintWriter(System.out) { public void close() { flush(); } };
            }
        }
        return writer;
    }

    /**
     * Leaves pw open; the caller owns it.
     */
    public static void logException(PrintWriter pw, Exception e){
        pw.println(Version.getFullVersionName());
        pw.println(e.toString());
        e.printStackTrace(pw);
    }
    
    public static void logException(String logPath, Exception e){
        PrintWriter pw = Report.openWriter(logPath);
        Report.logException(pw, e);
        // Closing flushes the console writers, which are built without autoflush.
        pw.close();
    }
}
