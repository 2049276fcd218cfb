/*
 * Groups consecutive TrueHD samples into chunks of up to 16 and reports each chunk to a SampleSink
 * as one metadata entry. parseHeader must first find a sync frame to set started. Until then
 * appendSample only checks contiguity and accumulates nothing. flushChunk emits a partial chunk.
 */
package unnamed;

public final class TrueHdSampleReader {
   public boolean started;
   public int sampleCount;
   public long startTime;
   public int chunkFlags;
   public int accumulatedSize;
   public int chunkOffset;
   public final byte[] headerBuffer = new byte[10];

   public void flushChunk(SampleSink output, EncryptionInfo encryption) {
      // Does nothing when no samples are pending. accumulatedSize is not cleared here; the next
      // chunk's first sample resets it.
      if (this.sampleCount > 0) {
         output.writeMetadata(
            this.startTime, this.chunkFlags, this.accumulatedSize, this.chunkOffset, encryption
         );
         this.sampleCount = 0;
      }
   }

   public void appendSample(
      SampleSink output, long timeUs, int flags, int sampleSize, int sampleOffset, EncryptionInfo encryption
   ) {
      int chunkOffset = this.chunkOffset;
      boolean contiguous;
      // Contiguity holds when the previous sample's offset does not exceed this sample's end
      // offset. chunkOffset starts at 0, so the first call always passes.
      if (chunkOffset <= sampleSize + sampleOffset) {
         contiguous = true;
      } else {
         contiguous = false;
      }

      Checks.checkState("TrueHD chunk samples must be contiguous in the sample queue.", contiguous);
      if (this.started) {
         // The first sample of a chunk fixes its start time and flags and resets the size. Later
         // samples only add their size and move chunkOffset.
         if (this.sampleCount++ == 0) {
            this.startTime = timeUs;
            this.chunkFlags = flags;
            this.accumulatedSize = 0;
         }

         this.accumulatedSize += sampleSize;
         this.chunkOffset = sampleOffset;
         if (this.sampleCount >= 16) {
            this.flushChunk(output, encryption);
         }
      }
   }

   // Peeks the sync frame header and marks the reader as started once a TrueHD/MLP sync frame is found.
   public void parseHeader(PeekableInput input) {
      if (!this.started) {
         int frameSampleCount = 0;
         byte[] header = this.headerBuffer;
         input.peek(0, 10, header);
         input.resetPeek();
         // Three fixed bytes at offsets 4 to 6 must match before the marker at offset 7 is
         // checked; marker values 186 and 187 both pass the mask.
         if (header[4] == -8 && header[5] == 114 && header[6] == 111) {
            byte marker = header[7];
            if ((marker & 254) == 186) {
               boolean isMlp = (marker & 255) == 187;
               // Bits 4 to 6 of byte 9 (marker 187) or byte 8 (marker 186) give a shift. For
               // example, a byte of 0x20 yields 40 << 2 = 160, and any nonzero count sets started.
               frameSampleCount = 40 << (header[isMlp ? 9 : 8] >> 4 & 7);
            }
         }

         if (frameSampleCount != 0) {
            this.started = true;
         }
      }
   }
}
