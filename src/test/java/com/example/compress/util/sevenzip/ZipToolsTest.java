package com.example.compress.util.sevenzip;

import com.example.compress.eventbus.MessageEvent;

import net.sf.sevenzipjbinding.ArchiveFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZipToolsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Counts what ZipTools reports to its listener. */
    static class Listener implements ZipTools.ItemClickListener {
        int succes, error;

        public void onAllProgress(long value) {
        }

        public void onNowProgress(long value) {
        }

        public void onError() {
            error++;
        }

        public void onSucces() {
            succes++;
        }
    }

    public static class Events {
        final List<MessageEvent> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            got.add(event);
        }
    }

    @Test
    public void compressesWithPasswordAndExtractsBack() throws Exception {
        File a = write("a.txt", "first file");
        File b = write("b.bin", "second\u0000file");
        for (ArchiveFormat format : new ArchiveFormat[]{ArchiveFormat.ZIP, ArchiveFormat.SEVEN_ZIP}) {
            File archive = new File(tmp.getRoot(), "out." + format.name());
            Listener compress = new Listener();
            assertTrue(new ZipTools().compressZIP(Arrays.asList(a.getPath(), b.getPath()), archive.getPath(), format, "pw", compress));
            assertEquals(1, compress.succes);

            File out = new File(tmp.getRoot(), "unzip-" + format.name());
            Listener extract = new Listener();
            new ZipTools().extract(archive.getPath(), out.getPath(), "pw", 1, extract);
            assertEquals(1, extract.succes);
            assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(out, "a.txt").toPath()));
            assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(out, "b.bin").toPath()));
        }
    }

    @Test
    public void wrongZipPasswordPostsTheEvent() throws Exception {
        File a = write("a.txt", "secret");
        File archive = new File(tmp.getRoot(), "locked.zip");
        new ZipTools().compressZIP(Arrays.asList(a.getPath()), archive.getPath(), ArchiveFormat.ZIP, "right", null);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            String out = new File(tmp.getRoot(), "out").getPath();
            new ZipTools().extract(archive.getPath(), out, "wrong", 1, new Listener());
            assertEquals(1, events.got.size());
            MessageEvent event = events.got.get(0);
            assertEquals(1, event.getType());
            assertEquals(1, event.getTag());
            assertEquals(archive.getPath(), event.getPath());
            assertEquals(out + File.separator, event.getUnpath());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /** Each extract method's password events: type from the call's type, tag from the method and parent. */
    @Test
    public void eachExtractMethodTagsItsPasswordEvents() throws Exception {
        File a = write("a.txt", "secret");
        String archive = new File(tmp.getRoot(), "locked.zip").getPath();
        new ZipTools().compressZIP(Arrays.asList(a.getPath()), archive, ArchiveFormat.ZIP, "right", null);
        String out = new File(tmp.getRoot(), "out").getPath();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            new ZipTools().extract(archive, out, "wrong", 2, null);
            new ZipTools().extract2(archive, out, "", 1, "parent", null);
            new ZipTools().extract2(archive, out, "wrong", 2, "parent", null);
            new ZipTools().extract2(archive, out, "", 1, "", null);
            new ZipTools().extract3(archive, out, "", 3, null);
            new ZipTools().extract3(archive, out, "wrong", 2, null);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        int[][] typeAndTag = {{3, 1}, {1, 2}, {3, 2}, {1, 3}, {1, 3}, {3, 3}};
        assertEquals(typeAndTag.length, events.got.size());
        for (int i = 0; i < typeAndTag.length; i++) {
            assertEquals("event " + i, typeAndTag[i][0], events.got.get(i).getType());
            assertEquals("event " + i, typeAndTag[i][1], events.got.get(i).getTag());
        }
        assertFalse(new File(out).exists());
    }

    /** Folders inside the archive come out as folders; extracting again replaces, not appends. */
    @Test
    public void extractionKeepsTheTreeAndReplacesEarlierOutput() throws Exception {
        File zip = new File(tmp.getRoot(), "tree.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("top".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("sub/deeper/c.txt"));
            out.write("deep".getBytes(StandardCharsets.UTF_8));
        }
        File out = new File(tmp.getRoot(), "tree");
        for (int i = 0; i < 2; i++) {
            Listener listener = new Listener();
            new ZipTools().extract(zip.getPath(), out.getPath(), "", 1, listener);
            assertEquals(1, listener.succes);
        }
        assertEquals("top", new String(Files.readAllBytes(new File(out, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("deep", new String(Files.readAllBytes(new File(out, "sub/deeper/c.txt").toPath()), StandardCharsets.UTF_8));
    }

    /** RAR cannot be written; gzip holds one file only. Failure reaches the listener as onError. */
    @Test
    public void formatsThatCannotHoldTheInputReportAnError() throws Exception {
        List<String> one = Arrays.asList(write("a.txt", "a").getPath());
        List<String> two = Arrays.asList(one.get(0), write("b.txt", "b").getPath());
        Listener rar = new Listener();
        assertFalse(new ZipTools().compressZIP(one, new File(tmp.getRoot(), "a.rar").getPath(), ArchiveFormat.RAR, null, rar));
        assertEquals(1, rar.error);
        Listener gzipTwo = new Listener();
        assertFalse(new ZipTools().compressZIP(two, new File(tmp.getRoot(), "ab.gzip").getPath(), ArchiveFormat.GZIP, null, gzipTwo));
        assertEquals(1, gzipTwo.error);
        Listener gzipOne = new Listener();
        assertTrue(new ZipTools().compressZIP(one, new File(tmp.getRoot(), "a.gzip").getPath(), ArchiveFormat.GZIP, null, gzipOne));
        assertEquals(1, gzipOne.succes);
    }

    /** An entry that cannot be written (its folder's name is taken by a file) fails the extraction. */
    @Test
    public void anEntryThatCannotBeWrittenReportsAnError() throws Exception {
        File zip = new File(tmp.getRoot(), "notes.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("notes/a.txt"));
            out.write("text".getBytes(StandardCharsets.UTF_8));
        }
        File out = tmp.newFolder("taken");
        write("taken/notes", "a file, not a folder");
        Listener listener = new Listener();
        try {
            new ZipTools().extract(zip.getPath(), out.getPath(), "", 1, listener);
        } catch (java.io.IOException expected) {
        }
        assertEquals(0, listener.succes);
        assertEquals(1, listener.error);
    }

    /** Compressing lets go of its input files: no descriptor of this process still points at one. */
    @Test
    public void compressingClosesItsInputs() throws Exception {
        File a = write("a.txt", "first");
        File b = write("b.txt", "second");
        assertTrue(new ZipTools().compressZIP(Arrays.asList(a.getPath(), b.getPath()),
                new File(tmp.getRoot(), "ab.zip").getPath(), ArchiveFormat.ZIP, null, new Listener()));
        List<String> open = new ArrayList<>();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            open.add(fd.getCanonicalPath());
        }
        assertFalse(open.contains(a.getCanonicalPath()) || open.contains(b.getCanonicalPath()));
    }
}
