// Stand-in for the extension runtime's FREFunction: the host calls it by its ActionScript name.
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
