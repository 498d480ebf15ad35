/*
 * A RawFile for shell and batch scripts, with static checks that recognise script names by their
 * extension.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.application.catalog.Catalog;

import java.nio.file.Path;
import java.util.Arrays;

/**
 * Script file <br>
 */
public class ScriptFile extends RawFile {

    /**
     * Each entry includes the leading dot, matching what isScriptFile extracts.
     */
    public static final String[] EXTENSIONS = {".sh", ".cmd", ".bat"};

    public ScriptFile(Path file) {
        super(file);
    }

    public ScriptFile(Path file, Catalog directory) {
        super(file, directory);
    }

    public ScriptFile(Path file, String directory) {
        super(file, directory);
    }

    public ScriptFile(String name, String extension) {
        super(name, extension);
    }

    public ScriptFile(String name, String extension, Catalog directory) {
        super(name, extension, directory);
    }

    public ScriptFile(String name, String extension, String directory) {
        super(name, extension, directory);
    }

    public static boolean isScriptFile(String fileName) {
        if (Objects.isBlank(fileName)) {
            return false;
        }
        int i = fileName.lastIndexOf(".");
        // Compares the text from the last dot onward, so run.sh matches and archive.tar.sh matches
        // as .sh, while a name without a dot does not.
        return i == -1 ? false : isScriptFileExtension(fileName.substring(i, fileName.length()));
    }

    public static boolean isScriptFileExtension(String ext) {
        if (Objects.isBlank(ext)) return false;

        // Uses an exact, case-sensitive match against EXTENSIONS, so .SH is rejected.
        return Arrays.stream(EXTENSIONS).filter(e -> e.equals(ext)).findFirst().isPresent();
    }
}
