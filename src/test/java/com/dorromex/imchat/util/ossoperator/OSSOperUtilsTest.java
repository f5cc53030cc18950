/*
 * Starts two uploads of the same small temp file, one with three paths and one with one, each
 * through its own OSSOperUtils instance, and checks that each callback gets back exactly as many
 * object keys as its own list had paths.
 */
package com.dorromex.imchat.util.ossoperator;

import com.dorromex.imchat.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;

public class OSSOperUtilsTest extends AppTest {

    @Test
    public void eachUploadKeepsItsOwnKeys() throws Exception {
        File picture = File.createTempFile("upload", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        String path = picture.getPath();
        // Keyed by list size, 3 or 1, and concurrent because upload callbacks may arrive on other
        // threads.
        Map<Integer, List<String>> keys = new ConcurrentHashMap<>();
        for (List<String> files : Arrays.asList(Arrays.asList(path, path, path), Arrays.asList(path))) {
            OSSOperUtils.newInstance(RuntimeEnvironment.getApplication()).upLoad2Oss(new ArrayList<>(files), "photo/", ".jpg",
                    (result, ossPath) -> keys.put(files.size(), ossPath));
        }
        waitFor(() -> keys.size() == 2);
        assertEquals(3, keys.get(3).size());
        assertEquals(1, keys.get(1).size());
    }
}
