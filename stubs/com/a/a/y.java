// Stand-in for an outside library's error listener (obfuscated name).
package com.a.a;

public interface y {
    void a(ae error);
}
