/*
 * Supplier that returns the single value given to its constructor, which may be null, with
 * equality, hashing and text all based on that value.
 */
package app.flags.codec;

import java.io.Serializable;
import java.util.Arrays;

import app.util2.CommonUtils;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class InstanceSupplier<T> implements Supplier<T>, Serializable
{
   @NullableDecl
   public T instance;

   public InstanceSupplier(@NullableDecl T instance)
   {
      this.instance = instance;
   }

   @Override
   public T get()
   {
      return this.instance;
   }

   @Override
   public boolean equals(@NullableDecl Object obj)
   {
      if (obj instanceof InstanceSupplier)
      {
         InstanceSupplier that = (InstanceSupplier) obj;
         return CommonUtils.equalsNullable(this.instance, that.instance);
      }
      return false;
   }

   @Override
   public int hashCode()
   {
      // Arrays.hashCode of a one-element array is 31 plus the value's hash, so a null instance
      // hashes to 31.
      final Object[] values = { this.instance };
      int result = Arrays.hashCode(values);
      return result;
   }

   @Override
   public String toString()
   {
      String val = String.valueOf(this.instance);
      // Capacity 22 covers the 21-character prefix and the closing parenthesis; an instance
      // printing as abc gives Suppliers.ofInstance(abc), 25 characters.
      return new StringBuilder(val.length() + 22).append("Suppliers.ofInstance(").append(val).append(")").toString();
   }
}
