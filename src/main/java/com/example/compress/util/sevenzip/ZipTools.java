/*
 * Extracts archives into a directory and builds archives from a list of files, both through
 * 7-Zip-JBinding, reporting progress and outcome to an ItemClickListener. The three extract
 * methods differ only in the mode number and parent id they pass to ExtractCallback.
 * ExtractCallback writes each entry under the target directory chunk by chunk and, from the first
 * entry's result, may post a MessageEvent on the default EventBus for a wrong password or an
 * unsupported method. compressZIP drives Zip7CompressCallBack, which sizes, names and opens each
 * input file; afterwards compressZIP closes the archive, the output file and every input the
 * callback opened.
 */
package com.example.compress.util.sevenzip;

import android.text.TextUtils;
import android.util.Log;

import com.example.compress.eventbus.MessageEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.sevenzipjbinding.ArchiveFormat;
import net.sf.sevenzipjbinding.ExtractAskMode;
import net.sf.sevenzipjbinding.ExtractOperationResult;
import net.sf.sevenzipjbinding.IArchiveExtractCallback;
import net.sf.sevenzipjbinding.ICryptoGetTextPassword;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.IOutCreateArchive;
import net.sf.sevenzipjbinding.IOutCreateCallback;
import net.sf.sevenzipjbinding.IOutItemBase;
import net.sf.sevenzipjbinding.IOutItemZip;
import net.sf.sevenzipjbinding.ISequentialInStream;
import net.sf.sevenzipjbinding.ISequentialOutStream;
import net.sf.sevenzipjbinding.PropID;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.SevenZipException;
import net.sf.sevenzipjbinding.impl.OutItemFactory;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;
import net.sf.sevenzipjbinding.impl.RandomAccessFileOutStream;

import org.greenrobot.eventbus.EventBus;

public class ZipTools {
    /**
     * Receives the warnings for entries that would land outside the target directory and for
     * output streams that fail to close.
     */
    private static final Logger logger = Logger.getLogger(ZipTools.class.getCanonicalName());

    /**
     * Opens the archive read-only, extracts every entry, then closes the archive and the file
     * before calling onSucces. On any Throwable it closes whatever was opened, calls onError and
     * rethrows. It passes mode 1 and an empty parent id, so a wrong-password event from this path
     * gets tag 1.
     */
    public void extract(String archivePath, final String extractPath, String Password, final int type,ItemClickListener itemClickListener)
            throws SevenZipException, IOException {
        IInArchive inArchive = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(archivePath), "r");
            // A null format makes the library detect the archive type from the stream contents.
            inArchive = SevenZip.openInArchive(null, new RandomAccessFileInStream(randomAccessFile));
            // A null index array selects all items, and false requests real extraction rather than
            // a test run; the callback receives every entry's data.
            inArchive.extract(null, false, new ExtractCallback(inArchive,archivePath,extractPath,Password,type,"",itemClickListener,1));
        } catch (Throwable t) {
            if (inArchive != null) {
                inArchive.close();
            }
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            if(itemClickListener!=null){
                itemClickListener.onError();
            }
            throw t;
        }
        if (inArchive != null) {
            inArchive.close();
        }
        // No null check is needed here: reaching this point means the RandomAccessFile constructor
        // succeeded.
        randomAccessFile.close();
        if(itemClickListener!=null){
            itemClickListener.onSucces();
        }

    }
    /**
     * Same steps as extract, but it forwards the caller's parent id and mode 2. A non-empty parent
     * id gives events tag 2, and an empty one gives tag 3.
     */
    public void extract2(String archivePath, final String extractPath, String Password, final int type, String mParentUUID,ItemClickListener itemClickListener)
            throws SevenZipException, IOException {
        IInArchive inArchive = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(archivePath), "r");
            inArchive = SevenZip.openInArchive(null, new RandomAccessFileInStream(randomAccessFile));
            inArchive.extract(null, false, new ExtractCallback(inArchive,archivePath,extractPath,Password,type,mParentUUID,itemClickListener,2));
        } catch (Throwable t) {
            if (inArchive != null) {
                inArchive.close();
            }
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            if(itemClickListener!=null){
                itemClickListener.onError();
            }
            throw t;
        }
        if (inArchive != null) {
            inArchive.close();
        }
        randomAccessFile.close();
        if(itemClickListener!=null){
            itemClickListener.onSucces();
        }

    }

    /**
     * Same steps as extract with mode 3 and an empty parent id, so a wrong-password or
     * unsupported-method event gets tag 3.
     */
    public void extract3(String archivePath, final String extractPath, String Password, final int type,ItemClickListener itemClickListener)
            throws SevenZipException, IOException {
        IInArchive inArchive = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(archivePath), "r");
            inArchive = SevenZip.openInArchive(null, new RandomAccessFileInStream(randomAccessFile));
            inArchive.extract(null, false, new ExtractCallback(inArchive,archivePath,extractPath,Password,type,"",itemClickListener,3));
        } catch (Throwable t) {
            if (inArchive != null) {
                inArchive.close();
            }
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            if(itemClickListener!=null){
                itemClickListener.onError();
            }
            throw t;
        }
        if (inArchive != null) {
            inArchive.close();
        }
        randomAccessFile.close();
        if(itemClickListener!=null){
            itemClickListener.onSucces();
        }

    }
    /**
     * Supplies one output stream per archive item, forwards progress, answers password requests
     * and turns the first item's result into an EventBus message.
     */
    private static class ExtractCallback implements IArchiveExtractCallback, ICryptoGetTextPassword {

        private final IInArchive inArchive;
        private final String extractPath;
        private final String archivePath;
        private final String Password;
        private final int mType;
        private final String mParentUUID;
        /**
         * Counts setOperationResult calls; only the first call, for the first item processed, can
         * post an event.
         */
        private int count;
        private final ItemClickListener mItemClickListener;
        /**
         * 1, 2 or 3 depending on which extract method built this callback; it selects the event
         * tag when the parent id is empty.
         */
        private final int mAcType;

        public ExtractCallback(IInArchive inArchive, String archivePath, String extractPath, String Password, int type, String mParentUUID, ItemClickListener mItemClickListener,int AcType) {
            this.inArchive = inArchive;
            // Guarantees a trailing separator so plain concatenation with an entry path works,
            // e.g. "/sdcard/out" plus "a.txt" becomes "/sdcard/out/a.txt" instead of
            // "/sdcard/outa.txt".
            this.extractPath = !extractPath.endsWith("/") && !extractPath.endsWith("\\") ? extractPath + File.separator : extractPath;
            this.archivePath = archivePath;
            this.Password = Password;
            this.mType = type;
            this.mItemClickListener = mItemClickListener;
            this.mParentUUID = mParentUUID;
            this.mAcType = AcType;
        }

        /**
         * Passes the library's total work amount to onAllProgress.
         */
        public void setTotal(long total) {
            if(mItemClickListener!=null){
                mItemClickListener.onAllProgress(total);
            }
        }

        /**
         * Passes the amount completed so far to onNowProgress.
         */
        public void setCompleted(long complete) {
            if(mItemClickListener!=null){
                mItemClickListener.onNowProgress(complete);
            }
        }

        /**
         * Each call returns a fresh stream bound to one item index, so every entry has its own
         * append flag.
         */
        public ISequentialOutStream getStream(final int index, ExtractAskMode extractAskMode)
                throws SevenZipException {
            return new ISequentialOutStream() {
                // Starts false, so a new stream overwrites the target file on its first chunk.
                private boolean append;

                public int write(byte[] data) throws SevenZipException {
                    // The entry path is looked up again for every chunk; the target file is
                    // derived from it each time.
                    String path = inArchive.getStringProperty(index, PropID.PATH);
                    FileOutputStream fos = null;
                    try {
                        File targetFile =  new File(extractPath + path);
                        // The added trailing separator keeps a sibling such as "/sdcard/outside"
                        // from passing the prefix test against "/sdcard/out".
                        String basePath = new File(extractPath).getCanonicalPath();
                        if (!basePath.endsWith(File.separator)) {
                            basePath = basePath + File.separator;
                        }
                        // Rejects entries whose canonical path leaves the extraction directory,
                        // such as "../x"; that entry's bytes are logged and dropped while
                        // extraction goes on.
                        if (!targetFile.getCanonicalPath().startsWith(basePath)) {
                            logger.log(Level.WARNING, "Entry is outside of the target dir: " + path);
                            return data.length;
                        }
                        //目录不存在，新建之。
                        if (!targetFile.getParentFile().exists()) {
                            targetFile.getParentFile().mkdirs();
                        }
                        //文件不存在，新建之。
                        if (!targetFile.exists()) {
                            targetFile.createNewFile();
                        }
                        // write() is called once per chunk of an entry: the first chunk replaces
                        // any file already at the target, later chunks are appended to it.
                        fos = new FileOutputStream(targetFile, append);
                        // The flag is set before the data is written, so a later chunk appends
                        // even if this write fails.
                        append = true;
                        fos.write(data);

                    } catch (IOException e) {
                        // A failed write stops the extraction, which then reports onError.
                        throw new SevenZipException("IOException while extracting " + path, e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                logger.log(Level.WARNING, "Could not close FileOutputStream", e);
                            }
                        }
                    }
                    return data.length;
                }
            };
        }

        /**
         * Reacts only to the first item. WRONG_PASSWORD maps mode 1 and 3 to event type 1 and mode
         * 2 to type 3. UNSUPPORTEDMETHOD posts type 0, but only for mode 1 or 2. The tag is 2 when
         * a parent id is present; otherwise it is 1 for extract and 3 for the other two. For
         * example, extract2 with parent "abc" and a wrong password posts type 3, tag 2. OK posts
         * nothing.
         */
        public void setOperationResult(ExtractOperationResult extractOperationResult) {
            if (++count == 1) {
                if(extractOperationResult == ExtractOperationResult.WRONG_PASSWORD){//需要密码
                    MessageEvent messageEvent = new MessageEvent(archivePath, extractPath);
                    if(mType == 1){
                        messageEvent.setType(1);
                    }else if(mType == 2){
                        messageEvent.setType(3);
                    }else if(mType == 3){
                        messageEvent.setType(1);
                    }
                    if(TextUtils.isEmpty(mParentUUID)){
                        if(mAcType==1){
                            messageEvent.setTag(1);
                        }else{
                            messageEvent.setTag(3);
                        }
                    }else{
                        messageEvent.setTag(2);
                    }

                    EventBus.getDefault().post(messageEvent);
                }else if(extractOperationResult == ExtractOperationResult.UNSUPPORTEDMETHOD){//不支持的压缩或加密方法
                    if(mType == 1 || mType==2){
                        MessageEvent messageEvent = new MessageEvent(archivePath, extractPath);
                        messageEvent.setType(0);
                        if(TextUtils.isEmpty(mParentUUID)){
                            if(mAcType==1){
                                messageEvent.setTag(1);
                            }else{
                                messageEvent.setTag(3);
                            }
                        }else{
                            messageEvent.setTag(2);
                        }
                        EventBus.getDefault().post(messageEvent);
                    }
                }else if(extractOperationResult == ExtractOperationResult.OK){
                }
            }
        }
        public void prepareOperation(ExtractAskMode extractAskMode) {
        }

        /**
         * Returns the password exactly as the caller passed it; the library asks for it when an
         * entry is encrypted.
         */
        public String cryptoGetTextPassword() throws SevenZipException {
            return Password;
        }
    }

    /**
     * 压缩文件
     */
    public boolean compressZIP(final List<String> inputPaths,
                               String outputPath,
                               final ArchiveFormat format, final String pwd,
                               ItemClickListener callBack) {

        // Writes all inputPaths into one archive at outputPath and returns whether creation and
        // closing succeeded, also reporting the result through onSucces or onError when a listener
        // is given.
        boolean success = false;
        RandomAccessFile raf = null;
        IOutCreateArchive outArchive = null;
        // Built before the try block so the finally block can reach the list of inputs the
        // callback opened.
        Zip7CompressCallBack compressCallBack = new Zip7CompressCallBack(inputPaths, pwd, callBack);
        try {
            raf = new RandomAccessFile(outputPath, "rw"); //创建文件随机读取访问权限
            // getItemInformation casts every item to IOutItemZip, so the format is expected to
            // produce ZIP items.
            outArchive = SevenZip.openOutArchive(format); //返回一个创建存档句柄的接口,用来添加压缩文件
            // The item count equals the number of paths; the library then requests item
            // information and streams for indices 0 to size minus 1.
            outArchive.createArchive(new RandomAccessFileOutStream(raf),
                    inputPaths.size(), compressCallBack);
            // Set only if createArchive returns normally; every caught exception leaves it false.
            success = true;

        } catch (SevenZipException e) {
            Log.e("fuck", format.getMethodName() + "-Error occurs:");
            e.printStackTraceExtended();
        } catch (Exception e) {
            Log.e("fuck", "Error occurs: " + e);
        } finally {
            // Closing happens in a fixed order: archive handle, output file, then inputs. A
            // failure closing the archive or the output file turns the result into false, while a
            // failure closing an input is only logged.
            if (outArchive != null) {
                try {
                    outArchive.close();
                } catch (IOException e) {
                    com.orhanobut.logger.Logger.e("Error closing archive: " + e);
                    success = false;
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    com.orhanobut.logger.Logger.e("Error closing file: " + e);
                    success = false;
                }
            }
            for (RandomAccessFile input : compressCallBack.opened) {
                try {
                    input.close();
                } catch (IOException e) {
                    com.orhanobut.logger.Logger.e("Error closing file: " + e);
                }
            }
        }

        // The listener is notified only after all files have been closed.
        if (success) {
            if (callBack != null)
                callBack.onSucces();
        } else {
            if (callBack != null)
                callBack.onError();
        }
        return success;
    }

    /**
     * 压缩进度
     */
    public interface ItemClickListener {
        /**
         * Receives the total amount of work the library reports.
         */
        public void onAllProgress(long value);

        /**
         * Receives the amount completed so far.
         */
        public void onNowProgress(long value);

        public void onError();

        public void onSucces();
    }

    /**
     * Supplies item metadata, input streams and the password to the library while compressZIP
     * creates the archive; it records each input it opens so compressZIP can close it.
     */
    public class Zip7CompressCallBack implements IOutCreateCallback<IOutItemBase>,
            ICryptoGetTextPassword {
        private final List<String> paths;
        private final String pwd;
        private final ItemClickListener mCallBack;
        /**
         * The input files that getStream opened; compressZIP closes them once the archive is written.
         */
        private final List<RandomAccessFile> opened = new ArrayList<>();

        public Zip7CompressCallBack(List<String> inputPaths, String pwd, ItemClickListener callBack) {
            this.paths = inputPaths;
            this.pwd = pwd;
            mCallBack = callBack;
        }

        public void setTotal(long total) throws SevenZipException {
            if (mCallBack != null) {
                mCallBack.onAllProgress(total);
            }
        }

        public void setCompleted(long complete) throws SevenZipException {
            if (mCallBack != null) {
                mCallBack.onNowProgress(complete);
            }
        }

        @Override
        public IOutItemBase getItemInformation(int index, OutItemFactory<IOutItemBase> outItemFactory) {
            IOutItemBase item = outItemFactory.createOutItem();
            item.getArchiveFormat().getMethodName();
            try (FileInputStream fis = new FileInputStream(paths.get(index))) {
                long dataSize = fis.getChannel().size();
                item.setDataSize(dataSize);//文件大小
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            File file = new File(paths.get(index));

            String parent = file.getParent();
            if (!TextUtils.isEmpty(parent)) {//判断是否是最顶层的文件,如果有父父那么文件就是二级及以上的文件
                String entryPath = file.getPath().replace(parent, "");
                Log.e("parents", parent);
                ((IOutItemZip) item).setPropertyPath(entryPath);
            } else {//如果没有父文件那么文件就是在根目录
                ((IOutItemZip) item).setPropertyPath(paths.get(index));
            }
            return item;
        }

        @Override
        public ISequentialInStream getStream(int index) throws SevenZipException {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(paths.get(index), "r");
                opened.add(raf);
                return new RandomAccessFileInStream(raf);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void setOperationResult(boolean operationResultOk) throws SevenZipException {
        }

        @Override
        public String cryptoGetTextPassword() throws SevenZipException {
            return this.pwd;
        }
    }
}
