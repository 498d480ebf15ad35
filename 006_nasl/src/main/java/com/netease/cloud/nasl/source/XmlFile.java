/*
 * Wraps an XML source as a dom4j Document: a new empty document when built from a name, or a
 * document parsed from a disk file. A modified flag decides how output is produced. Unmodified
 * disk-backed files are streamed and copied as stored, while modified ones are serialized from the
 * in-memory document and pretty-printed when written. The flag is set on creation from a name and
 * by every node helper. Those helpers look up direct children of the root element, and iteration
 * walks the same children.
 */
package com.netease.cloud.nasl.source;

import com.kxindot.goblin.Throws;
import com.kxindot.goblin.io.IO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.dom.DOMDocument;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

public class XmlFile extends SourceFile implements Iterable<Element> {
	
	
	public static final String EXTENSION = ".xml";

	
	private boolean modified = false;

	protected Document xml;
	
	public XmlFile(final String name) {
		super(name);
		// The suffix is always forced to ".xml": "pom.txt" splits into "pom" and ".txt", then
		// becomes "pom.xml".
		this.extension = EXTENSION;
		// There is no disk copy to fall back on, so output must come from the document.
		this.modified = true;
		this.xml = new DOMDocument();
	}

	public XmlFile(final File file) {
		this(file.toPath(), null);
	}

	public XmlFile(final File file, final String baseDirectory) {
		this(file.toPath(), baseDirectory);
	}

	public XmlFile(final Path file) {
		this(file, null);
	}

	public XmlFile(final Path file, final String baseDirectory) {
		super(file, baseDirectory);
		try {
			this.xml = SAXReader.createDefault().read(file.toFile());
		} catch (DocumentException e) {
			Throws.silentThrex(e, "解析XML文件异常: %s", file);
		}
	}
	
	public static boolean isXmlExtension(final String ext) {
		return EXTENSION.equals(ext);
	}
	
	public Element getRoot() {
		return this.xml.getRootElement();
	}
	
	/**
	 * Only direct children of the root are searched; dom4j returns null when no child has the tag.
	 */
	public Element getNode(final String tag) {
		return this.xml.getRootElement().element(tag);
	}
	
	public String getNodeText(final String tag) {
		return this.xml.getRootElement().elementText(tag);
	}
	
	public List<Element> getNodes(final String tag) {
		return this.xml.getRootElement().elements(tag);
	}
	
	public Element addNode(final Element parent, final String tag) {
		// The flag is set in finally, so it is raised whether or not addElement completes.
		try {
			return parent.addElement(tag);
		} finally {
			this.modified = true;
		}
	}
	
	public Element addNode(final Element parent, final String tag, final String text) {
		return setNode(addNode(parent, tag), text);
	}
	
	public Element setNode(final Element element, final String text) {
		try {
			element.setText(text);
			return element;
		} finally {
			this.modified = true;
		}
	}
	
	/**
	 * The named child must already exist under parent. Unlike the other overload, this one returns
	 * the parent rather than the edited element.
	 */
	public Element setNode(final Element parent, final String child, final String text) {
		try {
			parent.element(child).setText(text);
			return parent;
		} finally {
			this.modified = true;
		}
	}

	@Override
	public InputStream getSourceStream() {
		// Unmodified files defer to the base stream, which reads the disk file when a directory is
		// set.
		if (!this.modified) {
			return super.getSourceStream();
		}
		return new ByteArrayInputStream(this.getSourceCode().getBytes());
	}

	@Override
	public String getSourceCode() {
		return this.xml.asXML();
	}

	@Override
	public Iterator<Element> iterator() {
		return this.xml.getRootElement().elementIterator();
	}

	@Override
	protected void doWrite(final Path file) {
		if (!this.modified) {
			super.doWrite(file);
			return;
		}

		// Modified documents are re-serialized with a four-space indent, using the encoding the
		// document declares.
		final OutputFormat format = OutputFormat.createPrettyPrint();
		format.setIndentSize(4);
		format.setNewlines(true);
		format.setEncoding(this.xml.getXMLEncoding());

		XMLWriter writer = new XMLWriter(IO.openWriter(file), format);
		try {
			writer.write(this.xml);
			writer.flush();
		} catch (IOException e) {
			Throws.silentThrex(e, "XML写入文件异常!");
		} finally {
			try {
				// Errors from closing the writer are swallowed.
				writer.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * For subclasses that change the document directly instead of through the node helpers.
	 */
	protected void setModified() {
		this.modified = true;
	}
	
	@Override
	protected void clone(SourceFile clone) throws Exception {
		XmlFile file = XmlFile.class.cast(clone);
		// The document is deep-copied so that edits on the clone stay out of the original; the
		// modified flag is carried over by the field copy.
		file.xml = (Document) this.xml.clone();
	}

}
