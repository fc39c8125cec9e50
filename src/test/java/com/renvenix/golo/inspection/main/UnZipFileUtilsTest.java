/*
 * Exercises UnZipFileUtils on real temporary files. Nested entries unpack, and the tree then
 * deletes. A missing archive and an escaping entry both report failure, with nothing written
 * outside the target. copyFile returns true with the content copied, or false for a missing
 * source. Calls joins the callbacks into one string, so each test compares their whole order at
 * once.
 */
package com.renvenix.golo.inspection.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvenix.golo.inspection.interfaces.UnZipFileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnZipFileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records the callbacks as one string. */
    static class Calls implements UnZipFileCallBack {
        final StringBuilder log = new StringBuilder();

        public void onUnZipFileFinish(String fromFile, String desFile) {
            log.append("finish ").append(desFile);
        }

        public void onUnZipFileing() {
            log.append("unzipping;");
        }

        public void onUnZipFileFailed(Exception... errors) {
            // Only the first exception's simple class name is kept, so tests match the exception
            // type, not its message.
            log.append("failed ").append(errors[0].getClass().getSimpleName());
        }
    }

    private File zip(String... entries) throws Exception {
        File zip = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : entries) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is its own name, so reading a file back shows it landed at
                // the right path.
                out.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        return zip;
    }

    @Test
    public void unpacksNestedEntriesThenDeletesTheTree() throws Exception {
        File dest = new File(tmp.getRoot(), "CN");
        Calls calls = new Calls();
        UnZipFileUtils.unZipSingleFiles(zip("A/B/c.txt", "d.ini").getPath(), dest.getPath(), "sn", calls);
        // Exactly unzipping followed by finish with the destination path, with no failure in
        // between.
        assertEquals("unzipping;finish " + dest.getPath(), calls.log.toString());
        assertEquals("A/B/c.txt", new String(Files.readAllBytes(new File(dest, "A/B/c.txt").toPath()), StandardCharsets.UTF_8));

        // dest holds the nested folders A/B, so its removal shows that deleteFile recurses.
        UnZipFileUtils.deleteFile(dest.getPath());
        assertFalse(dest.exists());
    }

    @Test
    public void failsForAMissingArchiveAndKeepsEntriesInsideTheTarget() throws Exception {
        File dest = new File(tmp.getRoot(), "out/CN");
        Calls missing = new Calls();
        // The archive does not exist, so FileInputStream throws FileNotFoundException, an
        // IOException that unZipSingleFiles catches.
        UnZipFileUtils.unZipSingleFiles(new File(tmp.getRoot(), "none.zip").getPath(), dest.getPath(), "sn", missing);
        assertEquals("unzipping;failed FileNotFoundException", missing.log.toString());

        Calls escaping = new Calls();
        UnZipFileUtils.unZipSingleFiles(zip("../evil.txt").getPath(), dest.getPath(), "sn", escaping);
        assertEquals("unzipping;failed IOException", escaping.log.toString());
        // out/evil.txt is where ../evil.txt would land relative to out/CN.
        assertFalse(new File(tmp.getRoot(), "out/evil.txt").exists());
    }

    @Test
    public void copyFileReportsWhetherItCopied() throws Exception {
        File from = tmp.newFile();
        Files.write(from.toPath(), "ini".getBytes(StandardCharsets.UTF_8));
        File to = new File(tmp.getRoot(), "dir/dpusys.ini");
        assertTrue(UnZipFileUtils.copyFile(from.getPath(), to.getPath()));
        assertEquals("ini", new String(Files.readAllBytes(to.toPath()), StandardCharsets.UTF_8));
        // A missing source gives false rather than an exception.
        assertFalse(UnZipFileUtils.copyFile(new File(tmp.getRoot(), "none").getPath(), to.getPath()));
    }
}
