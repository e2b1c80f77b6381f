package com.bratevex.xkkspy;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * main() entry for AppDriver outside surefire:
 *   mvn -q test-compile exec:exec@drive -Ddrive.clicks=id:title,text:Apple
 * (the "drive" execution in pom.xml runs: java -Drobolectric.usePreinstrumentedJars=false
 *  -classpath TEST-CLASSPATH com.bratevex.xkkspy.DriveApp ACTIONS). Arguments are the actions (see
 * AppDriver), comma separated or one per argument.
 */
public class DriveApp {
    public static void main(String[] args) {
        // Joining with commas makes "a b" and "a,b" the same list. With no arguments, only the
        // launch is shown.
        System.setProperty("drive.clicks", String.join(",", args));
        Result r = JUnitCore.runClasses(AppDriver.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Any failure gives exit code 1, so the calling build fails too.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
