/*
 * Replaces ${name} placeholders in text that prepare has stored. eval scans the characters once,
 * asks the subclass for each name's value, and writes the output into a StringWriter. It then
 * calls prepare again with that output and always calls reset. Because the content is instance
 * state, prepare must come before eval, and a second eval works on the previous result.
 * Placeholders that resolve to null stay as written, and an unclosed placeholder at the end is
 * copied verbatim.
 */
package com.netease.cloud.nasl.util.evaluation;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

    /**
     * Evaluates expressions using ${name} placeholders; {@link #reset()} is called after each evaluation pass.
     */
    public abstract class AbstractEvaluator<T> implements Evaluator<T> {

	    private static final char P1 = '$';
	    private static final char P2 = '{';
	    private static final char P3 = '}';

	    /**
	     * Holds the template text until eval runs, then holds the substituted result.
	     */
	    private char[] content;

	    @Override
	    public void prepare(String content) {
	        this.content = content.toCharArray();
	    }

	    @Override
	    public String eval(T values) {
	        Objects.requireNotNull(values, "values == null");
	        // Placeholder detection needs a '$' followed by at least three more characters, so
	        // content of three characters or fewer is returned unchanged.
	        if (content.length > 3) {
	            // Initial capacity is 1.5 times the input, so 20 characters reserve 30.
	            StringWriter writer = new StringWriter((int) (content.length * 1.5));
	            try {
	                doEval(writer, values);
	                prepare(writer.toString());
	            } catch (IOException e) {
	                Throws.silentThrex(e);
	            } finally {
	                writer = null;
	                // Runs in finally, so the subclass hook fires even when evaluation fails.
	                reset();
	            }
	        }
	        return new String(content);
	    }

	    protected void doEval(Writer writer, T values) throws IOException {
	        // b marks the '$' of an open placeholder and e moves one step with i while it stays
	        // open; -1 means none is open.
	        int b = -1;
	        int e = -1;
	        final int len = content.length;
	        for (int i = 0; i < len; i++) {
	            char c = content[i];
	            // Trace "a${x}b": '$' at 1 opens with b=1, e=2; '{' and 'x' advance e; '}' at 4
	            // gives a name of length 4-1-2=1, copied from index 3, so "x".
	            if (e == i) {
	                if (c == P3) {
	                    char[] buf = new char[e - b - 2];
	                    System.arraycopy(content, b + 2, buf, 0, buf.length);
	                    String name = new String(buf);
	                    String val = eval(name, values);
	                    // An unresolved name is written back as ${name}, so a later pass can still
	                    // fill it.
	                    if (Objects.isNull(val)) {
	                        writer.write(P1);
	                        writer.write(P2);
	                        writer.write(name);
	                        writer.write(P3);
	                    } else {
	                        writer.write(val);
	                    }
	                    b = -1;
	                    e = -1;
	                } else {
	                    e++;
	                }
	            } else if (c == P1 && i < len - 3 && P2 == content[i + 1]) {
	                b = i;
	                e = i + 1;
	            } else {
	                writer.write(c);
	            }
	        }
	        // A placeholder with no closing brace is copied from its '$' to the end, so "x${ab"
	        // stays "x${ab".
	        if (b != -1) {
	            char[] buf = new char[len - b];
	            System.arraycopy(content, b, buf, 0, buf.length);
	            writer.write(buf);
	        }
	    }

	    /**
	     * Calculate the value by name.
	     *
	     * @param name
	     * @param values
	     * @return the value of name, may be null if the name doesn't exist in values.
	     */
	    protected abstract String eval(String name, T values);

	    /**
	     * This method will be called after each {@link #eval(Object)} pass, the default
	     * implementation is do nothing.
	     */
	    protected void reset() {
	    }

}
