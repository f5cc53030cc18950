/* Stand-in for OkSocket's ISendable: what goes out on the link, as the bytes of one frame. */
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    byte[] parse();
}
