/*
 * Interface declaring four no-argument boolean methods, a() through d().
 */
package d.c.a.c.e.c;

public interface d9 {

    boolean a();
    boolean b();
    boolean c();
    boolean d();
}
