/*
 * Interface whose e() returns a boolean and whose h() returns a c6.
 */
package d.c.a.c.e.c;

public interface d6  {

    boolean e();


    c6 h();

}
