/*
 * Stores one folder row and one file row through the application's greenDAO session, then reads
 * them back by UUID and by parent UUID. The file is linked to the folder only by its ParentUUID,
 * "folder-1", which equals the folder's UUID. The test checks that each field set before the
 * insert survives the round trip to the database.
 */
package com.example.compress.db;

import com.example.compress.application.Myapplication;
import com.example.compress.db.greendao.DaoSession;
import com.example.compress.db.greendao.FileBeanDao;
import com.example.compress.db.greendao.TagBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    @Test
    public void foldersAndFilesAreStoredAndQueried() {
        DaoSession session = Myapplication.getmDaoSession();
        TagBean folder = new TagBean();
        folder.setUUID("folder-1");
        folder.setFileName("照片");
        folder.setAtHome(1);
        session.getTagBeanDao().insert(folder);

        FileBean file = new FileBean();
        file.setUUID("file-1");
        file.setParentUUID("folder-1");
        file.setFileName("a.jpg");
        file.setFileSize("1.5KB");
        file.setFileTyp(7);
        file.setFilePath("/data/a.jpg");
        session.getFileBeanDao().insert(file);
        // Detaching both DAOs empties greenDAO's identity scope, so the queries below build fresh
        // entities from stored rows instead of returning the instances inserted above.
        session.getTagBeanDao().detachAll();
        session.getFileBeanDao().detachAll();

        TagBean readFolder = session.getTagBeanDao().queryBuilder()
                .where(TagBeanDao.Properties.UUID.eq("folder-1")).unique();
        assertEquals("照片", readFolder.getFileName());
        assertEquals(1, readFolder.getAtHome());
        // Selecting by ParentUUID is how a folder's files are found; exactly one row, a.jpg,
        // should match "folder-1".
        List<FileBean> inFolder = session.getFileBeanDao().queryBuilder()
                .where(FileBeanDao.Properties.ParentUUID.eq("folder-1")).list();
        assertEquals(1, inFolder.size());
        assertEquals("a.jpg", inFolder.get(0).getFileName());
        assertEquals("1.5KB", inFolder.get(0).getFileSize());
        assertEquals(7, inFolder.get(0).getFileTyp());
        assertEquals("/data/a.jpg", inFolder.get(0).getFilePath());
    }
}
