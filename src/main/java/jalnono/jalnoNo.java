/*
 * Starts a local RMI registry and exports the server object into it, then runs forever as a
 * watchdog that polls that object until it stops answering. The port comes from the first line of
 * portConfig.rmi and falls back to 2099. If the registry cannot be created there, higher ports are
 * tried; the port that works is written back to the file and the process exits. Once the lookup
 * succeeds, main probes the remote object about every 100 ms. Every 10 s it calls the two private
 * check methods, which map slots 133 and 132 onto slots 131 and 101 and then reset them. The
 * static fields are shared only by main and those helpers.
 */
package jalnono;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.rmi.Naming;

import javax.swing.JOptionPane;

import monitor1.log.Debug;

import sclass.SVersionClass;

import sun.rmi.registry.RegistryImpl;

import upsshare.sutil;

/**
 * RMI Server
 */
public class jalnoNo {

    /**
     * Counts consecutive failed polls. It is reset by each successful probe, and more than 20 in a
     * row ends the process.
     */
    static int failCount = 0;
    /**
     * Set to 2 when the server is treated as unreachable; the poll loop then calls System.exit(0)
     * on its next pass.
     */
    static int testExit = 0;
    static SimpleRMIInterface myServerObject;    //用以访问服务器对象(monitor)    
    /**
     * Platform code from sutil.getosName; when it equals 29, the port-conflict dialog is skipped.
     */
    static int osName = 0;

    /**
     * Time of the last flag check. Starting at 0 makes the first successful poll run both checks
     * at once.
     */
    private static long oldTime = 0;

    public static void main(String[] argv) {

        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        String line = "";
        String port = "2099";
        int posF, posL;
        int portInt = 2099;
        String filePath = sutil.getPath() + "portConfig.rmi";
        osName = sutil.getosName();
        try {
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);
            try {
                line = lnr.readLine();
                // 空配置文件时使用默认端口
                if (line == null) {
                    line = "";
                }
                // Only the first line is read, and the port is the text between the first '=' and
                // the first '.'. For "port=2100.", posF becomes 5 and posL 9, giving "2100".
                posF = line.indexOf("=");
                posL = line.indexOf(".");
                if ((posF != -1) && (posL != -1)) {
                    posF = posF + 1;
                    try {
                        // If '.' comes before '=', substring throws and port keeps its default
                        // "2099".
                        port = line.substring(posF, posL);
                    } catch (Exception e) {
                    }
                    try {
                        portInt = Integer.parseInt(port);
                    } catch (NumberFormatException nfe) {
                        // A non-numeric value such as "ab" resets port to the text of portInt,
                        // which is still 2099 here, so port and portInt agree again.
                        port = Integer.toString(portInt);
                    }
                }
            } catch (IOException io) {
            }
            // The streams are closed only on the normal path. A missing file throws before any
            // stream exists and leaves both defaults in place.
            lnr.close();
            isr.close();
            fis.close();
        } catch (FileNotFoundException f) {
        } catch (IOException io) {
        }
        String noticeString = "";
        while (true) {
            try {
                // Creating the registry serves as the port test. Any failure, such as a port
                // already bound, moves on to the next port and retries, with no upper bound in
                // this loop.
                new RegistryImpl(portInt);
            } catch (Exception e) {
                portInt = portInt + 1;
                continue;
            }
            // Reached only after a retry has moved portInt. The user is told the configured port
            // is busy, the new port is saved as "port=N." so the next start reads it, and the
            // process exits.
            if (!port.equals(Integer.toString(portInt))) {
                noticeString = "Port " + port + " already in use, please restart the "
                        + SVersionClass.getProductName() + " after a moment!";
                if (osName != 29) {
                    JOptionPane.showMessageDialog(null, noticeString,
                            SVersionClass.getProductName(),
                            JOptionPane.ERROR_MESSAGE);
                }
                port = Integer.toString(portInt);
                noticeString = "port=" + port + ".";
                try {
                    FileOutputStream fos = new FileOutputStream(filePath, false);
                    PrintWriter pw = new PrintWriter(fos);
                    pw.println(noticeString);
                    pw.flush();
                    pw.close();
                    fos.close();
                } catch (Exception ee) {

                }
                System.exit(0);
            }
            String url = "//127.0.0.1:" + port + "/SimpleRMIImpl";
            try {
                // Errors from the constructor are ignored here; a failure shows up only as the
                // lookups below failing.
                new SimpleRMIImplEx(url);
            } catch (Exception e) {
            }

            // Up to three lookups are made with 5 s pauses between them, so startup waits about 10
            // s at most before marking testExit as 2.
            try {
                myServerObject = (SimpleRMIInterface) Naming.lookup(url);
            } catch (Exception ee) {
                try {
                    Thread.sleep(5000);
                } catch (Exception ioe) {
                }
                try {
                    myServerObject = (SimpleRMIInterface) Naming.lookup(url);
                } catch (Exception eee) {
                    try {
                        Thread.sleep(5000);
                    } catch (Exception ioe) {
                    }
                    try {
                        myServerObject = (SimpleRMIInterface) Naming.lookup(url);
                    } catch (Exception e4) {
                        Debug.errorLog("rmi network error");
                        testExit = 2;
                    }
                }
            }
            // Each pass sleeps 100 ms and probes slot 201. Any exception in the pass, including
            // one during the wait below, counts as one failure. So 21 straight failures, a little
            // over 2 s of sleeps plus call time, end the process.
            while (true) {
                if (testExit != 2) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                    if (myServerObject != null) {
                        try {
                            myServerObject.getDataInt(0, 201, -1, 0);
                            failCount = 0;
                            //login manager or monitor running.
                            long nowTime = System.currentTimeMillis();
                            if ((nowTime - oldTime) >= 10000) {
                                oldTime = nowTime;
                                checkMonitorRunning();
                                checkManagerRunning();
                            }
                            // When slot 149 reads 2, the loop stays here while any of slots 131,
                            // 101 or 150 reads 1. It checks every 100 ms and leaves after 30 s at
                            // most; during that time neither the probe nor the 10 s checks run.
                            if (myServerObject.getDataInt(0, 149, -1, 0) == 2) {
                                long runTime = System.currentTimeMillis();
                                while ((myServerObject.getDataInt
                                        (0, 131, -1,
                                                0) == 1)
                                        || (myServerObject.getDataInt
                                        (0, 101, -1,
                                                0) == 1)
                                        || (myServerObject.getDataInt
                                        (0, 150, -1,
                                                0) == 1)) {
                                    long currTime = System.currentTimeMillis();
                                    if (currTime - runTime >= 30000) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException ie) {
                                    }
                                }
                            }
                        } catch (Exception e) {
                            failCount = failCount + 1;
                        }
                        if (failCount > 20) {
                            Debug.errorLog("rmi network error");
                            testExit = 2;
                        }
                    }
                } else {
                    System.exit(0);
                }
            }
        }
    }

    /**
     * Reads slot 133 and maps it onto slot 131. A value of 2 returns at once and changes nothing.
     * A value of 0 clears 131 if it was 1, and any other value sets 131 to 1. In both of those
     * cases, 133 is then reset to 0. So 131 stays 1 only if 133 is set again, to something other
     * than 0 or 2, before the next check 10 s later. Remote errors are swallowed.
     */
    private static void checkManagerRunning() {
        try {
            if (myServerObject.getDataInt(0, 133, -1, 0)
                    == 2) {
                return;
            } else if (myServerObject.getDataInt(0, 133, -1, 0)
                    == 0) {
                if (myServerObject.getDataInt(0, 131, -1, 0)
                        == 1) {
                    myServerObject.setData(0, 131,
                            0, "", -1, 0);
                }
            } else {
                myServerObject.setData(0, 131,
                        1, "", -1, 0);
            }
            myServerObject.setData(0, 133,
                    0, "", -1, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Applies the same scheme from slot 132 onto slot 101, and after resetting 132 also writes 11
     * into slot 116. The value 2 returns before either of those writes.
     */
    private static void checkMonitorRunning() {
        try {
            if (myServerObject.getDataInt(0, 132, -1, 0)
                    == 2) {
                return;
            } else if (myServerObject.getDataInt(0, 132, -1, 0)
                    == 0) {
                if (myServerObject.getDataInt(0, 101, -1, 0)
                        == 1) {
                    myServerObject.setData(0, 101,
                            0, "", -1, 0);
                }
            } else {
                myServerObject.setData(0, 101,
                        1, "", -1, 0);
            }
            myServerObject.setData(0, 132,
                    0, "", -1, 0);
            myServerObject.setData(0, 116,
                    11, "", -1, 0);
        } catch (Exception e) {
        }
    }

}
