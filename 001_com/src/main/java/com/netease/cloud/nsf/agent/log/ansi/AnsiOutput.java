package com.netease.cloud.nsf.agent.log.ansi;

/**
 * Holds whether coloured (ANSI) console output is wanted.
 */
public abstract class AnsiOutput {

    private static Enabled enabled = Enabled.DETECT;

    public static void setEnabled(Enabled enabled) {
        AnsiOutput.enabled = enabled;
    }

    /**
     * DETECT colours only when the console supports it; ALWAYS and NEVER force the choice.
     */
    public enum Enabled {
        DETECT, ALWAYS, NEVER
    }
}
