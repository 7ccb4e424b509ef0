// Stand-in (not served under this name): the measurement SDK's main object, under its R8 name; CommonUtils only
// keeps a reference of this type. Analytics is not rebuilt.
package d.c.a.c.f.b;

public class ka {
}
