/*
 * File helpers for configuration data: recursive delete, unzipping an archive into a folder with
 * the outcome reported through UnZipFileCallBack, and copying one file. All of them share an 8 KB
 * stream copy loop.
 */
package com.renvenix.golo.inspection.main;

import com.renvenix.golo.common.log.AppLog;
import com.renvenix.golo.inspection.interfaces.UnZipFileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 配置文件的删除、解压与复制
 */
public class UnZipFileUtils {

    /**
     * 删除文件或整个文件夹
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, so recursion stops there;
        // failed deletes are ignored silently.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 把压缩包解压到 desDir，结果通过回调告知
     */
    public static void unZipSingleFiles(String zipFile, String desDir, String sn, UnZipFileCallBack callBack) {
        AppLog.info("golo_unzip", sn + " 解压 " + zipFile + " -> " + desDir);
        callBack.onUnZipFileing();
        try {
            // Canonical paths resolve . and .. as well as symbolic links, so the containment check
            // below compares real locations.
            File dest = new File(desDir).getCanonicalFile();
            try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
                ZipEntry entry;
                while ((entry = in.getNextEntry()) != null) {
                    File out = new File(dest, entry.getName()).getCanonicalFile();
                    // An entry such as ../evil.txt resolves outside dest and turns the whole unzip
                    // into a failure; entries written before it stay on disk.
                    if (!out.getPath().startsWith(dest.getPath() + File.separator)) {
                        throw new IOException("entry outside the target folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        out.mkdirs();
                    } else {
                        // Parent folders are created here because an archive need not list
                        // directory entries before the files inside them.
                        out.getParentFile().mkdirs();
                        try (OutputStream os = new FileOutputStream(out)) {
                            copy(in, os);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // On any IOException the call reports failure and returns, so finish and failed are
            // never both reported.
            callBack.onUnZipFileFailed(e);
            return;
        }
        callBack.onUnZipFileFinish(zipFile, desDir);
    }

    /**
     * 复制文件，成功返回 true
     */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        target.getParentFile().mkdirs();
        // A missing source or any read or write error gives false instead of an exception.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at end of stream and never 0 for a non-empty buffer, so the > 0 test
        // stops only at the end.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
