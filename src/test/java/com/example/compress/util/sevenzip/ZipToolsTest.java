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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
}
