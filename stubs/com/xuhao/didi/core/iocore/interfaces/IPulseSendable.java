/* Stand-in for OkSocket's IPulseSendable: the frame the pulse sends at each beat. */
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
