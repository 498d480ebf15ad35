/*
 * Represents a source file that is either built in memory from a name or bound to an existing file
 * on disk. The name is split into a base name and an extension. For disk files it also records the
 * parent directory and, optionally, a path relative to a base directory. A non-null directory
 * marks the file as disk-backed: the setters then refuse changes, and the default stream reads the
 * stored file instead of getSourceCode. writeTo rebuilds the relative directory under a target
 * folder and passes the resulting path to doWrite. Cloning is a field copy followed by a
 * clone(SourceFile) hook that subclasses override to copy their own state.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Resources;
import com.kxindot.goblin.Throws;
import com.kxindot.goblin.io.IO;
import com.netease.cloud.nasl.source.exception.CloneSourceFailedException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class SourceFile implements Source {
	
	protected String name;
	
	protected String extension;
	
	protected String directory;
	
	protected String relativeDirectory;
	
	public SourceFile(final String name) {
		this(name, null);
	}
	
	/**
	 * The extension is split off at the last dot only when none is given, and it keeps its dot:
	 * "app.config.yml" gives name "app.config" and extension ".yml", while a name without a dot
	 * keeps the given blank or null extension.
	 */
	public SourceFile(final String name, final String extension) {
		this.name = Objects.requireNotBlank(name, "源文件名不能为空");
		this.extension = extension;
		if (Objects.isBlank(extension)) {
			final int index = name.lastIndexOf(".");
			if (index != -1) {
				this.name = name.substring(0, index);
				this.extension = name.substring(index, name.length());
			}
		}
	}
	
	public SourceFile(final File file) {
		this(file.toPath(), null);
	}
	
	public SourceFile(final Path file) {
		this(file, null);
	}
	
	public SourceFile(final File file, final String baseDirectory) {
		this(file.toPath(), baseDirectory);
	}
	
	public SourceFile(final Path file, final String baseDirectory) {
		this(file.getFileName().toString());
		if (!Resources.exists(file)) {
			Throws.threx(IllegalArgumentException::new, "文件不存在: %s", file);
		} else if (!Resources.isFile(file)) {
			Throws.threx(IllegalArgumentException::new, "指定路径上不是一个文件: %s", file);
		}
		
		String directory = file.getParent().toString();
		if (Objects.isNotBlank(baseDirectory)) {
			// The base directory is matched at its first occurrence anywhere in the parent path,
			// not only as a prefix: with parent "/work/src/app" and base "/work/src", the
			// remainder is "/app", which becomes "app". Equal paths give an empty relative
			// directory, and a blank base leaves it null.
			final int index = directory.indexOf(baseDirectory);
			if (index == -1) {
				Throws.threx(IllegalArgumentException::new, "不合法的基础文件夹: %s", baseDirectory);
			}
			this.relativeDirectory = directory.substring(index + baseDirectory.length(), directory.length());
			if (!Objects.isBlank(this.relativeDirectory) && this.relativeDirectory.startsWith(File.separator)) {
				this.relativeDirectory = this.relativeDirectory.substring(1);
			}
		}
		this.directory = directory;
	}
	
	public String getName() {
		return name;
	}
	
	public String getExtension() {
		return extension;
	}

	public String getFileName() {
		// A null extension yields the bare name, so files without a dot are written without a
		// suffix.
		return Objects.isNull(this.extension) ? this.name : (this.name + this.extension);
	}
	
	public String getDirectory() {
		return directory;
	}
	
	public String getRelativeDirectory() {
		return relativeDirectory;
	}
	
	public String getAbsolutePath() {
		// In-memory files have no directory, so their absolute path degrades to the file name
		// alone.
		return Objects.isNull(this.directory) ? this.getFileName() : Paths.get(this.directory).resolve(this.getFileName()).toString();
	}
	
	public String getRelativePath() {
		return Objects.isBlank(this.relativeDirectory) ? this.getFileName() : Paths.get(this.relativeDirectory).resolve(this.getFileName()).toString();
	}

	/**
	 * Only in-memory files may change their suffix; "yml" and ".yml" both end up stored as ".yml".
	 */
	public void setExtension(String extension) {
		if (Objects.isNotNull(this.directory)) {
			Throws.threx(UnsupportedOperationException::new, "不能设置已存在的磁盘文件的后缀名!");
		}
		if (!extension.startsWith(".")) {
			extension = "." + extension;
		}
		this.extension = extension;
	}

	public void setDirectory(final String directory) {
		if (Objects.isNotNull(this.directory)) {
			Throws.threx(UnsupportedOperationException::new, "不能设置已存在的磁盘文件所在的文件夹!");
		}
		this.directory = directory;
	}

	public abstract String getSourceCode();
	
	@Override
	public InputStream getSourceStream() {
		// Disk-backed files are read as stored, so a subclass holding edited content must override
		// this. In-memory content is encoded with the platform default charset.
		return Objects.isNotNull(this.directory) ? IO.openInputStream(Paths.get(this.getAbsolutePath())) : new ByteArrayInputStream(this.getSourceCode().getBytes());
	}
	
	/**
	 * An existing regular file is rejected, while a missing folder, including the relative
	 * subfolders, is created before the file path is resolved and returned.
	 */
	public Path writeTo(Path directory) {
		if (Resources.isFile(directory)) {
			Throws.threx(IllegalArgumentException::new, "指定路径是一个文件而非文件夹: %s", directory);
		}
		if (Objects.isNotBlank(this.relativeDirectory)) {
			directory = directory.resolve(this.relativeDirectory);
		}
		if (!Resources.exists(directory)) {
			Resources.mkDirs(directory);
		}
		final Path file = directory.resolve(this.getFileName());
		this.doWrite(file);
		return file;
	}
	
	protected void doWrite(final Path file) {
		Resources.load(IO.openOutputStream(file)).
			read(this.getSourceStream()).
			close();
	}
	
	@Override
	public String toString() {
		return this.getFileName();
	}

	@Override
	public SourceFile clone() {
		try {
			// Fields are copied by reference here; the hook below must replace any mutable state
			// so that the copy and the original do not share it.
			SourceFile clone = (SourceFile) super.clone();
			this.clone(clone);
			return clone;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		} catch (Exception e) {
			// Failures thrown by a subclass hook are wrapped together with the file name.
			throw new CloneSourceFailedException("克隆源码文件失败: " + this.getFileName(), e);
		}
	}
	
	/**
	 * Empty by default; subclasses copy mutable contents into the given clone.
	 */
	protected void clone(SourceFile clone) throws Exception {
	}

}
