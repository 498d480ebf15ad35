/*
 * Writes the agent's start-up output: printBanner prints a multi-colour ASCII banner, and
 * printError frames an exception report in red, shows its messages in yellow and resets the
 * terminal colour at the end. Colours come from ANSI escape sequences written to standard output,
 * so terminals without ANSI support show them as raw characters.
 */
package com.netease.cloud.nsf.premain;

import java.lang.reflect.InvocationTargetException;

public class BootBanner {
    private static final String ANSI_RESET = "\u001B[0m";
    private static final String ANSI_RED = "\u001B[31m";
    private static final String ANSI_GREEN = "\u001B[32m";
    private static final String ANSI_YELLOW = "\u001B[33m";
    private static final String ANSI_BLUE = "\u001B[34m";
    private static final String ANSI_PURPLE = "\u001B[35m";
    private static final String ANSI_CYAN = "\u001B[36m";
    private static final String[] BANNER_SMALL = {
            ANSI_PURPLE + "  _   _ ____  _____      _                    _   ",
            ANSI_RED + " | \\ | / ___||  ___|    / \\   __ _  ___ _ __ | |_ ",
            ANSI_YELLOW + " |  \\| \\___ \\| |_      / _ \\ / _` |/ _ \\ '_ \\| __|",
            ANSI_BLUE + " | |\\  |___) |  _|    / ___ \\ (_| |  __/ | | | |_ ",
            ANSI_CYAN + " |_| \\_|____/|_|     /_/   \\_\\__, |\\___|_| |_|\\__|",
            ANSI_GREEN + "                             |___/                " };
    private static final String LINES_ERROR_LINE = "/*=============================================================================";

    public static void printBanner() {
        for (String str : BANNER_SMALL) {
            System.out.println(str);
        }
        // println rather than print, so the reset also ends the banner with a blank line and later
        // output is not tinted green.
        System.out.println(ANSI_RESET);
    }

    public static void printError(Exception e) {
        System.out.print(ANSI_RED);
        System.out.println(LINES_ERROR_LINE);
        System.out.println("*********  NSF AGENT START FAIL WITH FOLLOW CAUSE :  *********");
        System.out.println(ANSI_YELLOW);
        System.out.println(e.getMessage());
        if (e.getCause() != null) {
            System.out.println(e.getCause().getMessage());
        }
        if (e instanceof InvocationTargetException) {
            InvocationTargetException ite = (InvocationTargetException) e;
            System.out.println(ite.getTargetException().getMessage());
        }
        // printStackTrace writes to standard error, so the trace is not coloured by the codes sent
        // to standard output and may interleave with the framed lines.
        e.printStackTrace();
        System.out.print(ANSI_RED);
        System.out.println(LINES_ERROR_LINE);
        System.out.print(ANSI_RESET);
    }
}
