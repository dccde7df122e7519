package com.brabevel;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Appends records, one JSON line each, to a log file in the app's files directory.
 */
public class LogWriter {

    public static void write(Context context, String fileName, LogRecord<?> record) {
        File file = new File(context.getFilesDir(), fileName);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(new Gson().toJson(record) + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
