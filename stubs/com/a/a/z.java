// Stand-in for an outside library's response listener (obfuscated name).
package com.a.a;

public interface z<T> {
    void a(T response);
}
