/*
 * Serves binder calls on the service side. A stream request is turned into an rtmpdump command
 * line and run through the native wrapper. startStream builds and runs the command and reports a
 * fixed local HTTP address, and stopStream asks the native side to stop. With no wrapper supplied,
 * neither call runs anything, and startStream returns an empty string.
 */
package com.obvidor.neo.pro.service;

import android.util.Log;

import com.obvidor.neo.pro.rtmpdump.Rtmpdump;

public class RtmpApiImpl extends RtmpApiStub {
    private String tag = "IRtmpImpl";
    private Rtmpdump rtmpdump = null;

    public RtmpApiImpl(Rtmpdump dump) {
        super();
        rtmpdump = dump;
    }

    // Maps an option name to its rtmpdump short flag; unknown names give an empty flag.
    private String optionToFlag(String option) {
        // Matching ignores case, so "SwfUrl" and "swfurl" both give "s". The flags themselves
        // differ by case, such as "y" for playpath and "Y" for playlist. For an unknown name,
        // buildCommandLine writes a lone "-" before the value.
        return
                option.toLowerCase().equals("swfurl") ? "s" :
                        (option.toLowerCase().equals("tcurl") ? "t" :
                                (option.toLowerCase().equals("pageurl") ? "p" :
                                        (option.toLowerCase().equals("playpath") ? "y" :
                                                (option.toLowerCase().equals("playlist") ? "Y" :
                                                        (option.toLowerCase().equals("protocol") ? "l" :
                                                                (option.toLowerCase().equals("socks") ? "S" :
                                                                        (option.toLowerCase().equals("port") ? "c" :
                                                                                (option.toLowerCase().equals("host") ? "n" :
                                                                                        (option.toLowerCase().equals("app") ? "a" :
                                                                                                (option.toLowerCase().equals("auth") ? "u" :
                                                                                                        (option.toLowerCase().equals("conn") ? "C" :
                                                                                                                (option.toLowerCase().equals("flashver") ? "f" :
                                                                                                                        (option.toLowerCase().equals("live") ? "v" :
                                                                                                                                (option.toLowerCase().equals("realtime") ? "R" :
                                                                                                                                        (option.toLowerCase().equals("flv") ? "o" :
                                                                                                                                                (option.toLowerCase().equals("resume") ? "e" :
                                                                                                                                                        (option.toLowerCase().equals("timeout") ? "m" :
                                                                                                                                                                (option.toLowerCase().equals("buffer") ? "b" :
                                                                                                                                                                        (option.toLowerCase().equals("skip") ? "k" :
                                                                                                                                                                                (option.toLowerCase().equals("subscribe") ? "d" :
                                                                                                                                                                                        (option.toLowerCase().equals("start") ? "A" :
                                                                                                                                                                                                (option.toLowerCase().equals("stop") ? "B" :
                                                                                                                                                                                                        (option.toLowerCase().equals("token") ? "T" :
                                                                                                                                                                                                                (option.toLowerCase().equals("hashes") ? "#" :
                                                                                                                                                                                                                        (option.toLowerCase().equals("debug") ? "z" :
                                                                                                                                                                                                                                (option.toLowerCase().equals("quiet") ? "q" :
                                                                                                                                                                                                                                        (option.toLowerCase().equals("verbose") ? "V" :
                                                                                                                                                                                                                                                (option.toLowerCase().equals("jtv") ? "j" : ""))))))))))))))))))))))))))));
    }

    private String buildCommandLine(String cmd) {
        String cmdline = "rtmpdump";
        String[] tokens = null;
        if (cmd.contains(" ")) {
            tokens = cmd.split(" ");
            for (int i=0;i<tokens.length;i++) {
                String token = tokens[i];

                // A run of spaces splits into empty tokens, which are skipped here.
                if (token.isEmpty()) {
                    continue;
                }

                // A token starting with "rtmp" is the address, given to -r wherever it stands
                // among the options.
                if (token.startsWith("rtmp")) {
                    cmdline = cmdline + " -r " + token;
                } else {

                    Log.d(tag, "cmdLine=" + token);

                    int pos = token.indexOf("=");
                    // A token with no '=' that is not an address is dropped, so a bare "live" adds
                    // nothing.
                    if (pos < 0) {
                        continue;
                    }
                    String option = token.substring(0, pos);
                    Log.d(tag, "tag=" + option);
                    // Only the first '=' splits the token, so a value may contain '=': "token=a=b"
                    // gives "-T a=b".
                    cmdline = cmdline + " -" + optionToFlag(option) + " " + token.substring(pos + 1);
                }
            }
        } else {
            cmdline = cmdline + " -r " + cmd;
        }

        // Rtmpdump.runCommand splits this line on spaces again, so each piece becomes one native
        // argument, with "rtmpdump" first.
        return cmdline;
    }

    @Override
    public String startStream(String url) {
        String localUrl = "";

        if (rtmpdump != null) {
            rtmpdump.runCommand(buildCommandLine(url));
            // The reported address is fixed and does not depend on the URL; it is set only after
            // runCommand returns.
            localUrl = "http://127.0.0.1:9091";
        }

        return localUrl;
    }

    @Override
    public void stopStream() {
        if (rtmpdump != null) {
            // Does nothing when the service supplied no native wrapper.
            rtmpdump.stopRun();
        }
    }
}
