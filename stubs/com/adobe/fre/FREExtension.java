// Stand-in for the extension runtime's FREExtension, which the host program brings on a device.
// It holds only what this project implements; the runtime (here the example host) calls it.
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
