// Stand-in for SnappyDB (its served AAR is native code for phones): a key-value store kept as
// one fastjson file per key in the store's folder. Like SnappyDB, every call on a closed store,
// and a get of a missing key, throws SnappydbException.
package com.snappydb;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.util.List;

public class DB {
    private final File dir;
    private boolean open = true;

    DB(File dir) throws SnappydbException {
        this.dir = dir;
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("cannot open " + dir);
        }
    }

    private File file(String key) throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is not open");
        }
        if (key == null || key.isEmpty()) {
            throw new SnappydbException("Key must not be empty");
        }
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            throw new SnappydbException(e.getMessage());
        }
    }

    private void write(String key, Object value) throws SnappydbException {
        File f = file(key);
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(JSON.toJSONString(value).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new SnappydbException(e.getMessage());
        }
    }

    private String read(String key) throws SnappydbException {
        File f = file(key);
        if (!f.isFile()) {
            throw new SnappydbException("Failed to get a value for key " + key + ": NotFound");
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] bytes = new byte[(int) f.length()];
            int n = 0;
            while (n < bytes.length) {
                n += in.read(bytes, n, bytes.length - n);
            }
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            throw new SnappydbException(e.getMessage());
        }
    }

    public void put(String key, Object value) throws SnappydbException {
        write(key, value);
    }

    public void putInt(String key, int value) throws SnappydbException {
        write(key, value);
    }

    public String get(String key) throws SnappydbException {
        return JSON.parseObject(read(key), String.class);
    }

    public int getInt(String key) throws SnappydbException {
        return JSON.parseObject(read(key), Integer.class);
    }

    /**
     * Values round-trip through fastjson in this stub, so a class must map to JSON by its getters,
     * setters or fields, whereas SnappyDB serialises objects with Kryo.
     */
    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        return JSON.parseObject(read(key), className);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        List<T> list = JSON.parseArray(read(key), className);
        return list.toArray((T[]) Array.newInstance(className, list.size()));
    }

    public boolean exists(String key) throws SnappydbException {
        return file(key).isFile();
    }

    public void del(String key) throws SnappydbException {
        file(key).delete();
    }

    public boolean isOpen() throws SnappydbException {
        return open;
    }

    /**
     * This only sets the flag that file() checks, so later calls throw, while SnappyDB releases
     * its native LevelDB handle here; the stub holds nothing open because each read and write
     * opens its own stream.
     */
    public void close() throws SnappydbException {
        open = false;
    }

    public void destroy() throws SnappydbException {
        close();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
