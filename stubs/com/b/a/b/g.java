// Stand-in for an outside image library's completion callback (obfuscated name).
package com.b.a.b;

public interface g<T> {
    void a(Exception e, T result);
}
