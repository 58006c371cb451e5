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

    static int testInt = 0;
    static int testExit = 0;
    static SimpleRMIInterface myServerObject;    //用以访问服务器对象(monitor)    
    static int osName = 0;

    private static long oldTime = 0;

    public static void main(String[] argv) {

        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        String filePath = "";
        String cclReturn = "";
        String port = "2099";
        int posF, posL;
        int portInt = 2099;
        filePath = sutil.getPath();
        filePath = filePath + "portConfig.rmi";
        osName = sutil.getosName();
        try {
            FileInputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis);
            LineNumberReader lnr = new LineNumberReader(isr);
            try {
                cclReturn = lnr.readLine();
                // 空配置文件时使用默认端口
                if (cclReturn == null) {
                    cclReturn = "";
                }
                posF = cclReturn.indexOf("=");
                posL = cclReturn.indexOf(".");
                if ((posF != -1) && (posL != -1)) {
                    posF = posF + 1;
                    try {
                        port = cclReturn.substring(posF, posL);
                    } catch (Exception e) {
                    }
                    try {
                        portInt = Integer.parseInt(port);
                    } catch (NumberFormatException nfe) {
                        port = Integer.toString(portInt);
                    }
                }
            } catch (IOException io) {
            }
            lnr.close();
            isr.close();
            fis.close();
        } catch (FileNotFoundException f) {
        } catch (IOException io) {
        }
        String noticeString = "";
        while (true) {
            try {
                new RegistryImpl(portInt);
            } catch (Exception e) {
                portInt = portInt + 1;
                continue;
            }
            if (port.equals(Integer.toString(portInt)) == false) {
                noticeString = "Port " + port;
                noticeString = noticeString + " already in use, please restart the ";
                noticeString = noticeString + SVersionClass.getProductName();
                noticeString = noticeString + " after a moment!";
                if (osName == 29) {
                } else {
                    JOptionPane.showMessageDialog(null, noticeString,
                            SVersionClass.getProductName(),
                            JOptionPane.ERROR_MESSAGE);
                }
                port = Integer.toString(portInt);
                noticeString = "port=" + port;
                noticeString = noticeString + ".";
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
            String serverName = "";
            serverName = "127.0.0.1";
            String tmpStr = "//" + serverName;
            tmpStr = tmpStr + ":";
            tmpStr = tmpStr + port;
            tmpStr = tmpStr + "/SimpleRMIImpl";
            try {
                new SimpleRMIImplEx(tmpStr);
            } catch (Exception e) {
            }

            new jalnoNo();
            try {
                myServerObject = (SimpleRMIInterface) Naming.lookup(tmpStr);
            } catch (Exception ee) {
                try {
                    Thread.sleep(5000);
                } catch (Exception ioe) {
                }
                try {
                    myServerObject = (SimpleRMIInterface) Naming.lookup(tmpStr);
                } catch (Exception eee) {
                    try {
                        Thread.sleep(5000);
                    } catch (Exception ioe) {
                    }
                    try {
                        myServerObject = (SimpleRMIInterface) Naming.lookup(tmpStr);
                    } catch (Exception e4) {
                        Debug.errorLog("rmi network error");
                        testExit = 2;
                    }
                }
            }
            osName = sutil.getosName();
            while (true) {
                if (testExit != 2) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ie) {
                    }
                    if (myServerObject != null) {
                        try {
                            myServerObject.getDataInt(0, 201, -1, 0);
                            testInt = 0;
                            //login manager or monitor running.
                            long nowTime = System.currentTimeMillis();
                            if ((nowTime - oldTime) >= 10000) {
                                oldTime = nowTime;
                                checkMonitorRunning();
                                checkManagerRunning();
                            }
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
                            testInt = testInt + 1;
                        }
                        if (testInt > 20) {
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
