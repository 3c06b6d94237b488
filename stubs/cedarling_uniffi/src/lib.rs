// Stand-in for the native library cedarling_uniffi, which can't be had here: the C functions that
// the Kotlin binding calls, with its wire format (../../../shared/native-stand-in.md).

mod authorizer;

use authorizer::{has_tag, token_principal, Answer, Cedarling, Entity, Response};
use std::collections::BTreeMap;
use std::sync::Arc;

#[repr(C)]
pub struct RustBuffer {
    capacity: u64,
    len: u64,
    data: *mut u8,
}

impl RustBuffer {
    fn from_vec(bytes: Vec<u8>) -> RustBuffer {
        let mut bytes = std::mem::ManuallyDrop::new(bytes);
        RustBuffer { capacity: bytes.capacity() as u64, len: bytes.len() as u64, data: bytes.as_mut_ptr() }
    }

    /// Takes over a buffer that the binding passed in.
    unsafe fn into_vec(self) -> Vec<u8> {
        if self.data.is_null() {
            return Vec::new();
        }
        Vec::from_raw_parts(self.data, self.len as usize, self.capacity as usize)
    }

    unsafe fn into_string(self) -> String {
        String::from_utf8_lossy(&self.into_vec()).into_owned()
    }
}

#[repr(C)]
pub struct RustCallStatus {
    code: i8,
    error_buf: RustBuffer,
}

/// Runs f; on error, sets the call status to the serialized error and returns failed instead.
unsafe fn call<T>(status: *mut RustCallStatus, failed: T, f: impl FnOnce() -> Result<T, Vec<u8>>) -> T {
    f().unwrap_or_else(|error| {
        (*status).code = 1;
        (*status).error_buf = RustBuffer::from_vec(error);
        failed
    })
}

fn put_i32(out: &mut Vec<u8>, value: i32) {
    out.extend_from_slice(&value.to_be_bytes());
}

fn put_str(out: &mut Vec<u8>, value: &str) {
    put_i32(out, value.len() as i32);
    out.extend_from_slice(value.as_bytes());
}

fn put_strs(out: &mut Vec<u8>, values: &[String]) {
    put_i32(out, values.len() as i32);
    values.iter().for_each(|v| put_str(out, v));
}

fn put_response(out: &mut Vec<u8>, response: &Response) {
    put_i32(out, if response.allow { 1 } else { 2 });
    put_strs(out, &response.reasons);
    put_strs(out, &[]);
}

/// An AuthorizeResult; workload and person are given only for a signed request.
fn put_answer(out: &mut Vec<u8>, answer: &Answer, signed: bool) {
    for role in ["Workload", "User"] {
        match answer.responses.iter().find(|(_, t, _)| signed && t == role) {
            Some((_, _, response)) => {
                out.push(1);
                put_response(out, response);
            }
            None => out.push(0),
        }
    }
    put_i32(out, answer.responses.len() as i32);
    for (uid, _, response) in &answer.responses {
        put_str(out, uid);
        put_response(out, response);
    }
    out.push(answer.decision as u8);
    put_str(out, &answer.request_id);
}

/// An error: its variant's tag, then its string fields.
fn error(tag: i32, fields: &[&str]) -> Vec<u8> {
    let mut out = Vec::new();
    put_i32(&mut out, tag);
    fields.iter().for_each(|f| put_str(&mut out, f));
    out
}

struct Reader<'a>(&'a [u8]);

impl Reader<'_> {
    fn take(&mut self, n: usize) -> &[u8] {
        let (head, rest) = self.0.split_at(n);
        self.0 = rest;
        head
    }

    fn i32(&mut self) -> i32 {
        i32::from_be_bytes(self.take(4).try_into().unwrap())
    }

    fn str(&mut self) -> String {
        let len = self.i32() as usize;
        String::from_utf8_lossy(self.take(len)).into_owned()
    }
}

/// A sequence of strings.
fn list(values: impl Iterator<Item = String>) -> RustBuffer {
    let values: Vec<String> = values.collect();
    let mut out = Vec::new();
    put_strs(&mut out, &values);
    RustBuffer::from_vec(out)
}

/// Log entries as a sequence of their JSON texts.
fn texts(entries: Vec<serde_json::Value>) -> RustBuffer {
    list(entries.iter().map(|e| e.to_string()))
}

fn empty() -> RustBuffer {
    RustBuffer { capacity: 0, len: 0, data: std::ptr::null_mut() }
}

macro_rules! checksums {
    ($($name:ident = $value:expr),*) => {
        $(#[no_mangle] pub extern "C" fn $name() -> u16 { $value })*
    };
}

// The same table as the binding's uniffiCheckApiChecksums.
checksums!(
    uniffi_cedarling_uniffi_checksum_method_cedarling_authorize = 10943,
    uniffi_cedarling_uniffi_checksum_method_cedarling_authorize_unsigned = 50212,
    uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_by_id = 31756,
    uniffi_cedarling_uniffi_checksum_method_cedarling_get_log_ids = 4490,
    uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id = 62087,
    uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_request_id_and_tag = 18625,
    uniffi_cedarling_uniffi_checksum_method_cedarling_get_logs_by_tag = 39301,
    uniffi_cedarling_uniffi_checksum_method_cedarling_pop_logs = 25519,
    uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_file = 57074,
    uniffi_cedarling_uniffi_checksum_constructor_cedarling_load_from_json = 7368,
    uniffi_cedarling_uniffi_checksum_constructor_entitydata_from_json = 44815,
    uniffi_cedarling_uniffi_checksum_constructor_entitydata_new = 21934
);

#[no_mangle]
pub extern "C" fn ffi_cedarling_uniffi_uniffi_contract_version() -> u32 {
    26
}

#[no_mangle]
pub extern "C" fn ffi_cedarling_uniffi_rustbuffer_alloc(size: u64, _status: *mut RustCallStatus) -> RustBuffer {
    let mut bytes = Vec::with_capacity((size as usize).max(1));
    bytes.resize(size as usize, 0);
    RustBuffer::from_vec(bytes)
}

#[no_mangle]
pub unsafe extern "C" fn ffi_cedarling_uniffi_rustbuffer_free(buf: RustBuffer, _status: *mut RustCallStatus) {
    drop(buf.into_vec());
}

macro_rules! object {
    ($type:ty, $clone:ident, $free:ident) => {
        #[no_mangle]
        pub unsafe extern "C" fn $clone(ptr: *const $type, _status: *mut RustCallStatus) -> *const $type {
            Arc::increment_strong_count(ptr);
            ptr
        }

        #[no_mangle]
        pub unsafe extern "C" fn $free(ptr: *const $type, _status: *mut RustCallStatus) {
            Arc::decrement_strong_count(ptr);
        }
    };
}

object!(Cedarling, uniffi_cedarling_uniffi_fn_clone_cedarling, uniffi_cedarling_uniffi_fn_free_cedarling);
object!(Entity, uniffi_cedarling_uniffi_fn_clone_entitydata, uniffi_cedarling_uniffi_fn_free_entitydata);

fn load(config: Result<String, String>) -> Result<*const Cedarling, Vec<u8>> {
    config.and_then(|c| Cedarling::load(&c)).map(|c| Arc::into_raw(Arc::new(c))).map_err(|e| error(1, &[&e]))
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_json(
    config: RustBuffer, status: *mut RustCallStatus) -> *const Cedarling {
    let config = config.into_string();
    call(status, std::ptr::null(), || load(Ok(config)))
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_constructor_cedarling_load_from_file(
    path: RustBuffer, status: *mut RustCallStatus) -> *const Cedarling {
    let path = path.into_string();
    let config = std::fs::read_to_string(&path).map_err(|e| format!("cannot read {path}: {e}"));
    call(status, std::ptr::null(), || load(config))
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_constructor_entitydata_from_json(
    json: RustBuffer, status: *mut RustCallStatus) -> *const Entity {
    let json = json.into_string();
    call(status, std::ptr::null(), || {
        Entity::from_json(&json).map(|e| Arc::into_raw(Arc::new(e))).map_err(|e| error(1, &[&e]))
    })
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_constructor_entitydata_new(
    entity_type: RustBuffer, id: RustBuffer, payload: RustBuffer, status: *mut RustCallStatus) -> *const Entity {
    let entity = Entity { entity_type: entity_type.into_string(), id: id.into_string() };
    let payload = payload.into_string();
    call(status, std::ptr::null(), || match serde_json::from_str(&payload) {
        Ok(serde_json::Value::Object(_)) => Ok(Arc::into_raw(Arc::new(entity))),
        Ok(_) => Err(error(2, &["payload is not a JSON object", &payload])),
        Err(e) => Err(error(2, &[&format!("payload is not JSON: {e}"), &payload])),
    })
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_method_cedarling_authorize(
    ptr: *const Cedarling, tokens: RustBuffer, action: RustBuffer, resource: *const Entity, context: RustBuffer,
    status: *mut RustCallStatus) -> RustBuffer {
    let (cedarling, resource) = (Arc::from_raw(ptr), Arc::from_raw(resource));
    let tokens = tokens.into_vec();
    let mut reader = Reader(&tokens);
    let tokens: BTreeMap<String, String> = (0..reader.i32()).map(|_| (reader.str(), reader.str())).collect();
    let (action, context) = (action.into_string(), context.into_string());
    call(status, empty(), || {
        let fail = |e: String| error(1, &[&e]);
        let workload = token_principal(&tokens, "access_token", "Workload", "client_id").map_err(fail)?;
        let person = token_principal(&tokens, "id_token", "User", "sub").map_err(fail)?;
        let principals: Vec<&Entity> = workload.iter().chain(person.iter()).collect();
        let answer = cedarling.answer(&principals, &action, &resource, &context).map_err(fail)?;
        let mut out = Vec::new();
        put_answer(&mut out, &answer, true);
        Ok(RustBuffer::from_vec(out))
    })
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_method_cedarling_authorize_unsigned(
    ptr: *const Cedarling, principals: RustBuffer, action: RustBuffer, resource: *const Entity, context: RustBuffer,
    status: *mut RustCallStatus) -> RustBuffer {
    let (cedarling, resource) = (Arc::from_raw(ptr), Arc::from_raw(resource));
    let principals = principals.into_vec();
    let mut reader = Reader(&principals);
    let principals: Vec<Arc<Entity>> = (0..reader.i32())
        .map(|_| Arc::from_raw(i64::from_be_bytes(reader.take(8).try_into().unwrap()) as *const Entity))
        .collect();
    let (action, context) = (action.into_string(), context.into_string());
    call(status, empty(), || {
        let principals: Vec<&Entity> = principals.iter().map(|p| p.as_ref()).collect();
        let answer = cedarling.answer(&principals, &action, &resource, &context).map_err(|e| error(1, &[&e]))?;
        let mut out = Vec::new();
        put_answer(&mut out, &answer, false);
        Ok(RustBuffer::from_vec(out))
    })
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_method_cedarling_get_log_by_id(
    ptr: *const Cedarling, id: RustBuffer, status: *mut RustCallStatus) -> RustBuffer {
    let (cedarling, id) = (Arc::from_raw(ptr), id.into_string());
    call(status, empty(), || match cedarling.logs_where(|e| e["id"] == id.as_str()).pop() {
        Some(entry) => Ok(RustBuffer::from_vec(entry.to_string().into_bytes())),
        None => Err(error(1, &[&format!("no log entry with id {id}")])),
    })
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_method_cedarling_get_log_ids(
    ptr: *const Cedarling, _status: *mut RustCallStatus) -> RustBuffer {
    let entries = Arc::from_raw(ptr).logs_where(|_| true);
    list(entries.iter().map(|e| e["id"].as_str().unwrap_or_default().to_string()))
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id(
    ptr: *const Cedarling, request_id: RustBuffer, _status: *mut RustCallStatus) -> RustBuffer {
    let request_id = request_id.into_string();
    texts(Arc::from_raw(ptr).logs_where(|e| e["request_id"] == request_id.as_str()))
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_request_id_and_tag(
    ptr: *const Cedarling, request_id: RustBuffer, tag: RustBuffer, _status: *mut RustCallStatus) -> RustBuffer {
    let (request_id, tag) = (request_id.into_string(), tag.into_string());
    texts(Arc::from_raw(ptr).logs_where(|e| e["request_id"] == request_id.as_str() && has_tag(e, &tag)))
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_method_cedarling_get_logs_by_tag(
    ptr: *const Cedarling, tag: RustBuffer, _status: *mut RustCallStatus) -> RustBuffer {
    let tag = tag.into_string();
    texts(Arc::from_raw(ptr).logs_where(|e| has_tag(e, &tag)))
}

#[no_mangle]
pub unsafe extern "C" fn uniffi_cedarling_uniffi_fn_method_cedarling_pop_logs(
    ptr: *const Cedarling, _status: *mut RustCallStatus) -> RustBuffer {
    texts(Arc::from_raw(ptr).pop_logs())
}
